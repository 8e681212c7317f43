/*
 * Maps animator and motion-spec names to int identifiers held as compile-time constants, so
 * callers refer to a resource by field name rather than by number. No methods or state exist;
 * every value is fixed when the class is compiled.
 */
package app.ui.res;

public final class AnimatorRes {

    /**
     * All twenty values share the upper 16 bits 0x7f02, and their lower 16 bits count up by one
     * from 0x0000 in declaration order; 0x7f020000 is 2130837504 in decimal.
     */
    public final static int design_appbar_state_list_animator = 0x7f020000;
    public final static int design_fab_hide_motion_spec = 0x7f020001;
    public final static int design_fab_show_motion_spec = 0x7f020002;

    public final static int linear_indeterminate_line1_head_interpolator = 0x7f020003;
    public final static int linear_indeterminate_line1_tail_interpolator = 0x7f020004;
    public final static int linear_indeterminate_line2_head_interpolator = 0x7f020005;
    public final static int linear_indeterminate_line2_tail_interpolator = 0x7f020006;

    public final static int mtrl_btn_state_list_anim = 0x7f020007;
    public final static int mtrl_btn_unelevated_state_list_anim = 0x7f020008;
    public final static int mtrl_card_state_list_anim = 0x7f020009;
    public final static int mtrl_chip_state_list_anim = 0x7f02000a;

    public final static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02000b;
    public final static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02000c;
    public final static int mtrl_extended_fab_hide_motion_spec = 0x7f02000d;
    public final static int mtrl_extended_fab_show_motion_spec = 0x7f02000e;
    public final static int mtrl_extended_fab_state_list_animator = 0x7f02000f;
    public final static int mtrl_fab_hide_motion_spec = 0x7f020010;
    public final static int mtrl_fab_show_motion_spec = 0x7f020011;
    public final static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020012;
    /**
     * Last and highest value: its lower 16 bits, 0x0013, equal 19, one less than the number of
     * fields in this class.
     */
    public final static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020013;
}
