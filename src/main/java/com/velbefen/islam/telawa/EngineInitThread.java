/*
 * Runs on its own thread: reads the settings from AppConfig, builds a ProxyServer from the local
 * port and server URL, and stores it in the TelawaProxy's server field.
 */
package com.velbefen.islam.telawa;

import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.config.Settings;
import com.velbefen.islam.telawa.core.ProxyServer;

class EngineInitThread extends Thread {

    final TelawaProxy proxy;
    
    EngineInitThread(TelawaProxy proxy){
        this.proxy = proxy;
    }

    @Override
    public void run() {
        Settings settings = AppConfig.getInstance().getSettings();
        proxy.server = new ProxyServer(settings.local_port, settings.server_url);
    }

}
