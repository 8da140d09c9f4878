// Stand-in for youth banner 1.4.x: BannerConfig constants (indicator gravity).
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
