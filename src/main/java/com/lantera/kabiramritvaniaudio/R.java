package com.lantera.kabiramritvaniaudio;

public final class R {
    public static final class anim {
        public static final int cycle=0x7f040000;
        public static final int shake=0x7f040001;
    }
    public static final class array {
        public static final int DisplayName=0x7f080001;
        public static final int FileName=0x7f080000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int alarmtone=0x7f020004;
        public static final int back=0x7f020005;
        public static final int btnbell=0x7f020006;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int more=0x7f020009;
        public static final int pause=0x7f02000a;
        public static final int play=0x7f02000b;
        public static final int rate=0x7f02000c;
        public static final int repeatoff=0x7f02000d;
        public static final int repeaton=0x7f02000e;
        public static final int sankh=0x7f02000f;
        public static final int setas=0x7f020010;
        public static final int setasringtone=0x7f020011;
        public static final int share=0x7f020012;
        public static final int share1=0x7f020013;
        public static final int shareaudio=0x7f020014;
    }
    public static final class id {
        public static final int btnLike=0x7f0b0005;
        public static final int btnMore=0x7f0b0006;
        public static final int btnPlayBellLeft=0x7f0b0009;
        public static final int btnPlayBellRight=0x7f0b000a;
        public static final int btnShare=0x7f0b0004;
        public static final int btnTogglePlayPause=0x7f0b000b;
        public static final int btnToggleRepeat=0x7f0b000c;
        public static final int button_layout=0x7f0b0002;
        public static final int header=0x7f0b0001;
        public static final int imageSwitcher=0x7f0b0008;
        public static final int listView1=0x7f0b0003;
        public static final int menu_alarm=0x7f0b000f;
        public static final int menu_playconch=0x7f0b0010;
        public static final int menu_ringtone=0x7f0b000e;
        public static final int menu_settings=0x7f0b0013;
        public static final int menu_shareaudio=0x7f0b0012;
        public static final int menu_sharepic=0x7f0b0011;
        public static final int menu_wallpaper=0x7f0b000d;
        public static final int startAppBanner=0x7f0b0000;
        public static final int webview1=0x7f0b0007;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int htmlview=0x7f030001;
        public static final int kahani1=0x7f030002;
        public static final int kahani_layout_border=0x7f030003;
        public static final int kahani_layout_border_page=0x7f030004;
        public static final int layout_border=0x7f030005;
        public static final int menu=0x7f030006;
        public static final int mylist=0x7f030007;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class raw {
        public static final int a1=0x7f050000;
        public static final int a2=0x7f050001;
        public static final int a3=0x7f050002;
        public static final int a4=0x7f050003;
        public static final int bell=0x7f050004;
        public static final int shankhsound=0x7f050005;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_main=0x7f070003;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
    }
}
