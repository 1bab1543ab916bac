package org.openintents.openpgp;

public final class R {
    public static final class string {
        private string() {
        }

        public static final int openpgp_no_key_selected = 2131757634;
        public static final int openpgp_key_selected = 2131757632;
        public static final int openpgp_install_openkeychain_via = 2131757631;
        public static final int openpgp_list_preference_none = 2131757633;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ic_action_cancel_launchersize = 2131231243;
        public static final int ic_action_cancel_launchersize_light = 2131231244;
    }
}
