package com.velbefen.islam.telawa;

/**
 * Resource ID holder class.
 */
public final class TelawaResourceIds {

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_001 = 2131099648;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_087 = 2131099649;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_088 = 2131099650;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_089 = 2131099651;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_090 = 2131099652;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_091 = 2131099653;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_092 = 2131099654;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_093 = 2131099655;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_094 = 2131099656;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_095 = 2131099657;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_096 = 2131099658;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_097 = 2131099659;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_098 = 2131099660;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_099 = 2131099661;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_100 = 2131099662;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_101 = 2131099663;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_102 = 2131099664;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_103 = 2131099665;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_104 = 2131099666;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_105 = 2131099667;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_106 = 2131099668;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_107 = 2131099669;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_108 = 2131099670;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_109 = 2131099671;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_110 = 2131099672;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_111 = 2131099673;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_112 = 2131099674;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_113 = 2131099675;

  /**
   * Resource ID.
   */
  public static final int adjami_telawa_114 = 2131099676;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_001 = 2131099677;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_087 = 2131099678;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_088 = 2131099679;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_089 = 2131099680;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_090 = 2131099681;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_091 = 2131099682;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_092 = 2131099683;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_093 = 2131099684;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_094 = 2131099685;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_095 = 2131099686;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_096 = 2131099687;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_097 = 2131099688;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_098 = 2131099689;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_099 = 2131099690;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_100 = 2131099691;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_101 = 2131099692;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_102 = 2131099693;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_103 = 2131099694;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_104 = 2131099695;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_105 = 2131099696;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_106 = 2131099697;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_107 = 2131099698;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_108 = 2131099699;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_109 = 2131099700;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_110 = 2131099701;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_111 = 2131099702;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_112 = 2131099703;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_113 = 2131099704;

  /**
   * Resource ID.
   */
  public static final int bassat_telawa_114 = 2131099705;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_001 = 2131099706;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_087 = 2131099707;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_088 = 2131099708;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_089 = 2131099709;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_090 = 2131099710;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_091 = 2131099711;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_092 = 2131099712;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_093 = 2131099713;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_094 = 2131099714;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_095 = 2131099715;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_096 = 2131099716;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_097 = 2131099717;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_098 = 2131099718;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_099 = 2131099719;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_100 = 2131099720;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_101 = 2131099721;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_102 = 2131099722;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_103 = 2131099723;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_104 = 2131099724;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_105 = 2131099725;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_106 = 2131099726;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_107 = 2131099727;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_108 = 2131099728;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_109 = 2131099729;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_110 = 2131099730;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_111 = 2131099731;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_112 = 2131099732;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_113 = 2131099733;

  /**
   * Resource ID.
   */
  public static final int chreem_telawa_114 = 2131099734;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_001 = 2131099735;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_087 = 2131099736;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_088 = 2131099737;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_089 = 2131099738;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_090 = 2131099739;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_091 = 2131099740;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_092 = 2131099741;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_093 = 2131099742;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_094 = 2131099743;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_095 = 2131099744;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_096 = 2131099745;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_097 = 2131099746;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_098 = 2131099747;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_099 = 2131099748;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_100 = 2131099749;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_101 = 2131099750;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_102 = 2131099751;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_103 = 2131099752;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_104 = 2131099753;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_105 = 2131099754;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_106 = 2131099755;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_107 = 2131099756;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_108 = 2131099757;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_109 = 2131099758;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_110 = 2131099759;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_111 = 2131099760;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_112 = 2131099761;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_113 = 2131099762;

  /**
   * Resource ID.
   */
  public static final int ghamidi_telawa_114 = 2131099763;

  /**
   * Resource ID.
   */
  public static final int gtm_default = 2131099764;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_001 = 2131099765;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_087 = 2131099766;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_088 = 2131099767;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_089 = 2131099768;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_090 = 2131099769;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_091 = 2131099770;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_092 = 2131099771;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_093 = 2131099772;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_094 = 2131099773;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_095 = 2131099774;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_096 = 2131099775;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_097 = 2131099776;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_098 = 2131099777;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_099 = 2131099778;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_100 = 2131099779;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_101 = 2131099780;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_102 = 2131099781;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_103 = 2131099782;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_104 = 2131099783;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_105 = 2131099784;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_106 = 2131099785;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_107 = 2131099786;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_108 = 2131099787;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_109 = 2131099788;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_110 = 2131099789;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_111 = 2131099790;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_112 = 2131099791;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_113 = 2131099792;

  /**
   * Resource ID.
   */
  public static final int hossari_telawa_114 = 2131099793;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_001 = 2131099794;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_087 = 2131099795;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_088 = 2131099796;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_089 = 2131099797;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_090 = 2131099798;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_091 = 2131099799;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_092 = 2131099800;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_093 = 2131099801;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_094 = 2131099802;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_095 = 2131099803;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_096 = 2131099804;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_097 = 2131099805;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_098 = 2131099806;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_099 = 2131099807;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_100 = 2131099808;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_101 = 2131099809;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_102 = 2131099810;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_103 = 2131099811;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_104 = 2131099812;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_105 = 2131099813;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_106 = 2131099814;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_107 = 2131099815;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_108 = 2131099816;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_109 = 2131099817;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_110 = 2131099818;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_111 = 2131099819;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_112 = 2131099820;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_113 = 2131099821;

  /**
   * Resource ID.
   */
  public static final int m3ikli_telawa_114 = 2131099822;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_001 = 2131099823;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_087 = 2131099824;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_088 = 2131099825;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_089 = 2131099826;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_090 = 2131099827;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_091 = 2131099828;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_092 = 2131099829;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_093 = 2131099830;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_094 = 2131099831;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_095 = 2131099832;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_096 = 2131099833;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_097 = 2131099834;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_098 = 2131099835;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_099 = 2131099836;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_100 = 2131099837;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_101 = 2131099838;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_102 = 2131099839;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_103 = 2131099840;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_104 = 2131099841;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_105 = 2131099842;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_106 = 2131099843;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_107 = 2131099844;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_108 = 2131099845;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_109 = 2131099846;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_110 = 2131099847;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_111 = 2131099848;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_112 = 2131099849;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_113 = 2131099850;

  /**
   * Resource ID.
   */
  public static final int minshawi_telawa_114 = 2131099851;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_001 = 2131099852;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_087 = 2131099853;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_088 = 2131099854;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_089 = 2131099855;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_090 = 2131099856;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_091 = 2131099857;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_092 = 2131099858;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_093 = 2131099859;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_094 = 2131099860;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_095 = 2131099861;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_096 = 2131099862;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_097 = 2131099863;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_098 = 2131099864;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_099 = 2131099865;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_100 = 2131099866;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_101 = 2131099867;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_102 = 2131099868;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_103 = 2131099869;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_104 = 2131099870;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_105 = 2131099871;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_106 = 2131099872;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_107 = 2131099873;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_108 = 2131099874;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_109 = 2131099875;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_110 = 2131099876;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_111 = 2131099877;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_112 = 2131099878;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_113 = 2131099879;

  /**
   * Resource ID.
   */
  public static final int sdiss_telawa_114 = 2131099880;
}
