package jalvovo.photo_effect_resource;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static final int bg_main_1 = 2131099783;
        public static final int ic_launcher = 2131099940;

        public static final int ic_icon = 2131099939;
        public static final int progressbar_red1 = 2131100001;
        public static final int progressbar_red2 = 2131100002;
        public static final int slogan = 2131100007;



        private drawable() {
        }
    }

    public static final class string {
        public static final int A = 2131558400;
        public static final int B = 2131558401;


        public static final int C = 2131558402;

        public static final int D = 2131558403;

        public static final int E = 2131558404;

        public static final int F = 2131558405;

        public static final int G = 2131558406;

        public static final int H = 2131558407;

        public static final int I = 2131558408;

        public static final int J = 2131558409;

        public static final int K = 2131558410;

        public static final int L = 2131558411;

        public static final int M = 2131558412;

        public static final int N = 2131558413;

        public static final int O = 2131558414;

        public static final int P = 2131558415;

        public static final int Q = 2131558416;

        public static final int R = 2131558417;

        public static final int S = 2131558418;

        public static final int T = 2131558419;

        public static final int U = 2131558420;

        public static final int V = 2131558421;

        public static final int W = 2131558422;

        public static final int X = 2131558423;

        public static final int Y = 2131558424;

        public static final int Z = 2131558425;

        public static final int a = 2131558426;

        public static final int admob_app_id = 2131558466;

        public static final int admob_banner_google_play = 2131558467;

        public static final int admob_fullscreen_google_play = 2131558468;

        public static final int admob_fullscreen_other_store = 2131558469;

        public static final int admob_native = 2131558470;

        public static final int admob_reward_video = 2131558471;

        public static final int app_name_resource = 2131558484;

        public static final int b = 2131558485;

        public static final int c = 2131558486;

        public static final int colon = 2131558489;

        public static final int d = 2131558498;

        public static final int dash = 2131558499;

        public static final int dot = 2131558502;

        public static final int e = 2131558503;

        public static final int eight = 2131558504;

        public static final int f = 2131558540;

        public static final int fbads_banner = 2131558541;

        public static final int fbads_interstitial_1 = 2131558542;

        public static final int fbads_interstitial_2 = 2131558543;

        public static final int fbads_interstitial_3 = 2131558544;

        public static final int fbads_native_1 = 2131558545;

        public static final int fbads_native_2 = 2131558546;

        public static final int fbads_native_filter = 2131558547;

        public static final int fbads_reward_video = 2131558548;

        public static final int five = 2131558549;

        public static final int four = 2131558550;

        public static final int g = 2131558551;

        public static final int h = 2131558553;

        public static final int i = 2131558555;

        public static final int inmobi_account_id = 2131558557;

        public static final int inmobi_banner = 2131558558;

        public static final int inmobi_interstitial = 2131558559;

        public static final int j = 2131558560;

        public static final int k = 2131558561;

        public static final int l = 2131558562;

        public static final int market_url_more_app = 2131558565;

        public static final int m = 2131558564;

        public static final int mopub_native_id = 2131558570;

        public static final int n = 2131558571;

        public static final int nine = 2131558572;

        public static final int o = 2131558573;

        public static final int one = 2131558574;

        public static final int p = 2131558575;

        public static final int q = 2131558576;

        public static final int question = 2131558577;

        public static final int r = 2131558578;

        public static final int s = 2131558580;

        public static final int seven = 2131558589;

        public static final int six = 2131558590;

        public static final int slash = 2131558591;

        public static final int startapp_app_id = 2131558592;

        public static final int t = 2131558596;

        public static final int three = 2131558597;

        public static final int two = 2131558599;

        public static final int u = 2131558605;

        public static final int v = 2131558607;

        public static final int w = 2131558610;

        public static final int x = 2131558611;

        public static final int y = 2131558612;

        public static final int z = 2131558613;

        public static final int zero = 2131558614;


        private string() {
        }
    }
}
