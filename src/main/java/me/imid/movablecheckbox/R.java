package me.imid.movablecheckbox;

public final class R {
	/**
	 * Drawable resources used internal.
	 */
	public static final class drawable {
		public static final int frame = 0x7f0201d9;
		public static final int btn_unpressed = 0x7f02006c;
		public static final int btn_pressed = 0x7f02006b;
		public static final int mask = 0x7f020220;
		public static final int bottom = 0x7f020069;
	}
	
	/**
	 * Attribute resources.
	 */
	public static final class attr {
		public static final int enabled = 0x7f01011b;
		public static final int persistent = 0x7f01011c;
		public static final int titleCondensed = 0x7f01011d;
		public static final int alphabeticShortcut = 0x7f01011e;
		public static final int numericShortcut = 0x7f01011f;
		public static final int checkable = 0x7f010120;
		public static final int selectable = 0x7f010121;
		public static final int orderingFromXml = 0x7f010122;
		public static final int key = 0x7f010123;
		public static final int summary = 0x7f010124;
		public static final int order = 0x7f010125;
		public static final int widgetLayout = 0x7f010126;
		public static final int dependency = 0x7f010127;
		public static final int defaultValue = 0x7f010128;
		public static final int shouldDisableView = 0x7f010129;
		public static final int summaryOn = 0x7f01012a;
		public static final int summaryOff = 0x7f01012b;
	}
	
	/**
	 * The styleable attributes resources.
	 */
	public static final class styleable {
		public static final int[] Preference = { 0x7f01011b, 0x7f01011c,
			0x7f01011d, 0x7f01011e, 0x7f01011f, 0x7f010120, 0x7f010121,
			0x7f010122, 0x7f010123, 0x7f010124, 0x7f010125, 0x7f010126,
			0x7f010127, 0x7f010128, 0x7f010129, 0x7f01012a, 0x7f01012b };
		
		public static final int Preference_enabled = 0;
		public static final int Preference_persistent = 1;
		public static final int Preference_titleCondensed = 2;
		public static final int Preference_alphabeticShortcut = 3;
		public static final int Preference_numericShortcut = 4;
		public static final int Preference_checkable = 5;
		public static final int Preference_selectable = 6;
		public static final int Preference_orderingFromXml = 7;
		public static final int Preference_key = 8;
		public static final int Preference_summary = 9;
		public static final int Preference_order = 10;
		public static final int Preference_widgetLayout = 11;
		public static final int Preference_dependency = 12;
		public static final int Preference_defaultValue = 13;
		public static final int Preference_shouldDisableView = 14;
		public static final int Preference_summaryOn = 15;
		public static final int Preference_summaryOff = 16;
	}
}
