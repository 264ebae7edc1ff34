/*
 * Lists 114 surahs in a fixed order whose position gives each one's number, from Surat_El_Fateha
 * first to Surat_El_Nass last.
 */
package com.velbefen.islam.telawa.f;

/**
 * Declaration order is the surah number minus one: ReciterStore.buildPath writes ordinal()+1 into
 * the file name and markAvailable maps a number back through values()[n-1]. Inserting, removing or
 * reordering constants therefore shifts every track path, and the trailing number comments must
 * stay in step.
 */
public enum Surah {

	/**
	 * Ordinal 0, so its file is 001.mp3.
	 */
	Surat_El_Fateha, // 1
	Surat_El_Bakara, // 2
	Surat_El_Imran, // 3
	Surat_El_Nissa, // 4
	Surat_El_Maida, // 5
	Surat_El_An3am, // 6
	Surat_El_A3raf, // 7
	Surat_El_Anfel, // 8
	Surat_El_Tawba, // 9
	Surat_Younes, // 10
	Surat_Houd, // 11
	Surat_Youssof, // 12
	Surat_El_Ra3d, // 13
	Surat_Ibrahim, // 14
	Surat_El_Hidjr, // 15
	Surat_El_Nahl, // 16
	Surat_Issraa, // 17
	Surat_El_Kahf, // 18
	Surat_Mariem, // 19
	Surat_Taha, // 20
	Surat_El_Anbiya, // 21
	Surat_El_Hadj, // 22
	Surat_El_Mouminoun, // 23
	Surat_El_Noor, // 24
	Surat_El_Forkan, // 25
    Surat_El_Cho3ara, // 26
    Surat_El_Naml, // 27
    Surat_El_Kassas, // 28
    Surat_El_3ankabout, // 29
    Surat_El_Roum, // 30
    Surat_Lokman, // 31
    Surat_El_Sadjda, // 32
    Surat_El_Ahzab, // 33
    Surat_Sabaa, // 34
    Surat_Fater, // 35
    Surat_Yassin, // 36
    Surat_El_Saffat, // 37
    Surat_Sad, // 38
    Surat_El_Zomor, // 39
    Surat_Ghafir, // 40
    Surat_Fossilat, // 41
    Surat_El_Chora, // 42
    Surat_El_Zokhrof, // 43
    Surat_El_Dokhan, // 44
    Surat_El_Djathiyat, // 45
    Surat_El_Ahkaf, // 46
    Surat_Mohammed, // 47
    Surat_El_Fath, // 48
    Surat_El_Hojorat, // 49
    Surat_Kaf, // 50
    Surat_El_Dhariyat, // 51
    Surat_El_Tor, // 52
    Surat_El_Nadjm, // 53
    Surat_El_Kamar, // 54
    Surat_El_Rahman, // 55
    Surat_El_Waki3a, // 56
    Surat_El_Hadid, // 57
    Surat_El_Modjadala, // 58
    Surat_El_Hachr, // 59
    Surat_El_Momtahana, // 60
    Surat_El_Saf, // 61
    Surat_El_Djomo3a, // 62
    Surat_El_Monafikoun, // 63
    Surat_El_Taghabon, // 64
    Surat_El_Talak, // 65
    Surat_El_Tahreem, // 66
    Surat_El_Molk, // 67
    Surat_El_Kalem, // 68
    Surat_El_Haka, // 69
    Surat_El_Ma3aridj, // 70
    Surat_Noh, // 71
    Surat_El_Djin, // 72
    Surat_El_Mozamil, // 73
    Surat_El_Modathir, // 74
    Surat_El_Kiyama, // 75
    Surat_El_Insan, // 76
    Surat_El_Morsalat, // 77
    Surat_El_Nabaa, // 78
    Surat_El_Naziaat, // 79
    Surat_Abassa, // 80
    Surat_El_Takweer, // 81
    Surat_El_Infitar, // 82
    Surat_El_Motafifin, // 83
    Surat_El_Inchikak, // 84
    Surat_El_Boroudj, // 85
    Surat_El_Tarik, // 86
    Surat_El_Aala, // 87
    Surat_El_Ghachiya, // 88
    Surat_El_Fadjr, // 89
    Surat_El_Baled, // 90
    Surat_El_Chamss, // 91
    Surat_El_Layl, // 92
    Surat_El_Doha, // 93
    Surat_El_Charh, // 94
    Surat_El_Tin, // 95
    Surat_El_Alak, // 96
    Surat_El_Kadr, // 97
    Surat_El_Bayina, // 98
    Surat_El_Zalzala, // 99
    /**
     * First three-digit number; from here buildPath adds no zero padding, e.g. ordinal 99 gives
     * /100.mp3.
     */
    Surat_El_Adiyat, // 100
    Surat_El_Kari3a, // 101
    Surat_El_Takathor, // 102
    Surat_El_Assr, // 103
    Surat_El_Homaza, // 104
    Surat_El_Fil, // 105
    Surat_Koraych, // 106
    Surat_El_Ma3oun, // 107
    Surat_El_Kawthar, // 108
    Surat_El_Kafiroun, // 109
    Surat_El_Nassr, // 110
    Surat_El_Massad, // 111
    Surat_El_Ikhlass, // 112
    Surat_El_Falak, // 113
    /**
     * Ordinal 113, so numbers above 114 make markAvailable's array lookup throw.
     */
    Surat_El_Nass; // 114


}
