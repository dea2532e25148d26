package com.melreren.crafterscashier;

/** Application-wide resource reference class. */
public final class R {
    private R() {}
    
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_round = 0x7f0d0001;
        
        private mipmap() {}
    }
    
    public static final class drawable {
        public static final int crafters_splash_scene = 0x7f070097;
        public static final int ic_launcher_background = 0x7f0700a9;
        public static final int ic_launcher_foreground = 0x7f0700aa;
        public static final int new_logo1024 = 0x7f0700f0;
        
        private drawable() {}
    }
    
        public static final class string {
        public static final int app_name = 0x7f0f0020;

        public static final int welcome_title = 0x7f0f013d;
        public static final int welcome_subtitle = 0x7f0f013c;
        public static final int get_started = 0x7f0f0059;
        public static final int next = 0x7f0f0103;
        public static final int skip = 0x7f0f012a;
        public static final int start_selling = 0x7f0f012b;

        public static final int onboarding_1_title = 0x7f0f0109;
        public static final int onboarding_1_desc = 0x7f0f0108;

        public static final int onboarding_2_title = 0x7f0f010b;
        public static final int onboarding_2_desc = 0x7f0f010a;

        public static final int onboarding_3_title = 0x7f0f010d;
        public static final int onboarding_3_desc = 0x7f0f010c;

        public static final int onboarding_4_title = 0x7f0f010f;
        public static final int onboarding_4_desc = 0x7f0f010e;

        public static final int about = 0x7f0f001b;
        public static final int support = 0x7f0f0131;
        public static final int privacy_policy = 0x7f0f0117;
        public static final int version = 0x7f0f013a;
        public static final int visit_website = 0x7f0f013b;

        public static final int sales = 0x7f0f011e;
        public static final int inventory = 0x7f0f0061;
        public static final int reports = 0x7f0f011b;
        public static final int settings = 0x7f0f0127;

        public static final int cart = 0x7f0f0031;
        public static final int checkout = 0x7f0f0035;
        public static final int item_name = 0x7f0f0063;
        public static final int quantity = 0x7f0f0118;
        public static final int price = 0x7f0f0115;
        public static final int subtotal = 0x7f0f0130;
        public static final int total = 0x7f0f0139;
        public static final int no_items = 0x7f0f0104;
        public static final int no_sales = 0x7f0f0105;
        public static final int add_first_item = 0x7f0f001c;
        public static final int complete_sale = 0x7f0f004b;
        public static final int item_added = 0x7f0f0062;
        public static final int required_field = 0x7f0f011c;

        public static final int generate_barcode = 0x7f0f0058;
        public static final int scan_barcode = 0x7f0f0121;
        public static final int camera_permission_required = 0x7f0f002f;
        public static final int grant_permission = 0x7f0f005a;
        public static final int print_label = 0x7f0f0116;
        public static final int description = 0x7f0f004f;
        public static final int cost = 0x7f0f004c;
        public static final int add_item = 0x7f0f001d;
        public static final int save = 0x7f0f0120;
        public static final int cancel = 0x7f0f0030;
        public static final int invalid_quantity = 0x7f0f0060;
        public static final int invalid_price = 0x7f0f005f;
        public static final int error_occurred = 0x7f0f0054;

        public static final int tax_rate = 0x7f0f0135;
        public static final int enable_tax = 0x7f0f0051;
        public static final int tax = 0x7f0f0134;
        public static final int sales_tax = 0x7f0f011f;
        public static final int sale_completed = 0x7f0f011d;
        public static final int all_data_local = 0x7f0f001e;
        public static final int offline_mode = 0x7f0f0107;

        private string() {}
    }
    
    public static final class color {
        public static final int white = 0x7f050313;
        public static final int black = 0x7f050021;
        
        private color() {}
    }
    
        public static final class style {
        public static final int Theme_crafterscashier_Splash = 0x7f100283;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;
        public static final int file_paths = 0x7f120002;
        private xml() {}
    }
}
