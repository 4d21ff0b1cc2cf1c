package unnamed;

class MenuActionSwitchMap {
    public static void setDefaultState(Voice voice) {
        // a null argument fails here with a NullPointerException
        if (voice == null) {
            voice.verify();
        }
        // Every voice gets the same shared default state object.
        voice.state = AppearanceType.DEFAULT;
    }
}
