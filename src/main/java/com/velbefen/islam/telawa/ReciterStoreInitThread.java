/*
 * Runs ReciterStore.init on a thread of its own, so the surah lists fill in the background while
 * the caller goes on.
 */
package com.velbefen.islam.telawa;

import com.velbefen.islam.telawa.e.ReciterStore;

/**
 * Runs ReciterStore.init on its own thread so onCreate does not wait for it.
 */
class ReciterStoreInitThread extends Thread {
    
    final TelawaApplication application;
    
    ReciterStoreInitThread(TelawaApplication application){
        this.application = application;
    }

    @Override
    public void run() {
        // The lists may still be empty just after start, which is why the tests poll until a
        // reciter has 114 tracks.
        ReciterStore.init();
    }
    
}
