package com.itheima.wheelpicker;

public final class R {

    public static final class array {
        public static final int WheelArrayDefault = 2131558400;
        public static final int WheelArrayWeek = 2131558401;
    }

    public static final class attr {
        public static final int wheel_atmospheric = 2130772608;
        public static final int wheel_curtain = 2130772606;
        public static final int wheel_curtain_color = 2130772607;
        public static final int wheel_curved = 2130772609;
        public static final int wheel_cyclic = 2130772602;
        public static final int wheel_data = 2130772592;
        public static final int wheel_indicator = 2130772603;
        public static final int wheel_indicator_color = 2130772604;
        public static final int wheel_indicator_size = 2130772605;
        public static final int wheel_item_align = 2130772610;
        public static final int wheel_item_space = 2130772601;
        public static final int wheel_item_text_color = 2130772595;
        public static final int wheel_item_text_size = 2130772594;
        public static final int wheel_maximum_width_text = 2130772598;
        public static final int wheel_maximum_width_text_position = 2130772599;
        public static final int wheel_same_width = 2130772597;
        public static final int wheel_selected_item_position = 2130772593;
        public static final int wheel_selected_item_text_color = 2130772596;
        public static final int wheel_visible_item_count = 2130772600;
    }

    public static final class dimen {
        public static final int WheelIndicatorSize = 2131296282;
        public static final int WheelItemSpace = 2131296283;
        public static final int WheelItemTextSize = 2131296284;
        public static final int WheelMargins = 2131296285;
    }

    public static final class id {
        public static final int center = 2131689587;
        public static final int left = 2131689519;
        public static final int right = 2131689520;
        public static final int wheel_date_picker_day = 2131690214;
        public static final int wheel_date_picker_day_tv = 2131690215;
        public static final int wheel_date_picker_month = 2131690212;
        public static final int wheel_date_picker_month_tv = 2131690213;
        public static final int wheel_date_picker_year = 2131690210;
        public static final int wheel_date_picker_year_tv = 2131690211;
    }

    public static final class layout {
        public static final int view_wheel_date_picker = 2130968802;
    }

    public static final class string {
        public static final int Day = 2131230778;
        public static final int Month = 2131230779;
        public static final int Year = 2131230780;
    }

    public static final class styleable {
        public static final int WheelPicker_wheel_atmospheric = 16;
        public static final int WheelPicker_wheel_curtain = 14;
        public static final int WheelPicker_wheel_curtain_color = 15;
        public static final int WheelPicker_wheel_curved = 17;
        public static final int WheelPicker_wheel_cyclic = 10;
        public static final int WheelPicker_wheel_data = 0;
        public static final int WheelPicker_wheel_indicator = 11;
        public static final int WheelPicker_wheel_indicator_color = 12;
        public static final int WheelPicker_wheel_indicator_size = 13;
        public static final int WheelPicker_wheel_item_align = 18;
        public static final int WheelPicker_wheel_item_space = 9;
        public static final int WheelPicker_wheel_item_text_color = 3;
        public static final int WheelPicker_wheel_item_text_size = 2;
        public static final int WheelPicker_wheel_maximum_width_text = 6;
        public static final int WheelPicker_wheel_maximum_width_text_position = 7;
        public static final int WheelPicker_wheel_same_width = 5;
        public static final int WheelPicker_wheel_selected_item_position = 1;
        public static final int WheelPicker_wheel_selected_item_text_color = 4;
        public static final int WheelPicker_wheel_visible_item_count = 8;
        public static final int[] WheelPicker = {R.attr.wheel_data, R.attr.wheel_selected_item_position, R.attr.wheel_item_text_size, R.attr.wheel_item_text_color, R.attr.wheel_selected_item_text_color, R.attr.wheel_same_width, R.attr.wheel_maximum_width_text, R.attr.wheel_maximum_width_text_position, R.attr.wheel_visible_item_count, R.attr.wheel_item_space, R.attr.wheel_cyclic, R.attr.wheel_indicator, R.attr.wheel_indicator_color, R.attr.wheel_indicator_size, R.attr.wheel_curtain, R.attr.wheel_curtain_color, R.attr.wheel_atmospheric, R.attr.wheel_curved, R.attr.wheel_item_align};
    }
}
