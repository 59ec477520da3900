/*
 * Fixed values for a stacked card display: how many cards show, the vertical offset between cards,
 * the shrink fraction for cards further back, and the rotation angle while swiping. It also holds
 * integer codes for the swipe states. All are static final primitives, so readers take the values
 * at compile time.
 */
package elredor.yingdongkeji.com.threeti.card;

public final class CardConfig {

    /**
     * 默认显示卡片层叠数量
     */
    public static final int DEFAULT_SHOW_ITEM = 3;

    /**
     * 默认卡片之间偏移量
     */
    public static final int DEFAULT_TRANSLATE_Y = 14;

    /**
     * 靠后的卡片默认缩小比例（大小）
     */
    public static final float DEFAULT_SCALE = 0.1f;

    /**
     * 左右滑动时默认角度
     */
    public static final float DEFAULT_ROTATE_DEGREE = 15f;

    /**
     * 滑动状态 - 将要滑动
     */
    public static final int SWIPING_NONE = 1;

    /**
     * 滑动状态 - 向左滑动中（还未滑出屏幕）
     */
    public static final int SWIPING_LEFT = 1 << 2;
    /**
     * 滑动状态 - 向右滑动中（还未滑出屏幕）
     */
    public static final int SWIPING_RIGHT = 1 << 3;
    /**
     * 滑动状态 - 已经向左滑出屏幕
     */
    public static final int SWIPED_LEFT = 1 << 0;
    /**
     * 滑动状态 - 已经向右滑出屏幕
     */
    public static final int SWIPED_RIGHT = 1 << 2;
}
