/*
 * Holds the int identifiers that Android code passes to calls such as findViewById and that
 * layouts attach to their views, one public static final constant per name, with no methods and no
 * state. The constants are sorted by plain character code, and each value is exactly one above the
 * value on the line before it. They run from 0x7f090aeb to 0x7f090cb4, which gives 458 distinct
 * ids with no gaps. Each constant is a compile-time constant, so Java copies its value into every
 * class that reads it, and a changed value reaches only the callers that are recompiled.
 */
package cn.lanrinix.kx;

/**
 * View resource identifier constants.
 */
public final class R$id {
    /**
     * First constant in the range. 0x7f090aeb is 2131299051 in decimal, so any id in this class
     * seen as a plain int can be traced by subtracting 2131299051; the result is how many lines
     * below this one its name sits.
     */
    public final static int tv_post_order_number=0x7f090aeb;
    public final static int tv_power_book=0x7f090aec;
    public final static int tv_power_book_model=0x7f090aed;
    public final static int tv_pre=0x7f090aee;
    public final static int tv_preview=0x7f090aef;
    /**
     * Worked example of that offset: 0x7f090af0 minus 0x7f090aeb is 5, so the decimal 2131299056
     * is five lines down from tv_post_order_number, which is this tv_price.
     */
    public final static int tv_price=0x7f090af0;
    /**
     * The tv_price_ names, tv_price_count through tv_price_vip, hold the ten adjacent values
     * 0x7f090af1 to 0x7f090afa. A caller that stores one of these raw numbers instead of the name
     * ties itself to this exact sequence.
     */
    public final static int tv_price_count=0x7f090af1;
    public final static int tv_price_max=0x7f090af2;
    public final static int tv_price_quan_ceng=0x7f090af3;
    public final static int tv_price_range=0x7f090af4;
    public final static int tv_price_single=0x7f090af5;
    public final static int tv_price_tips=0x7f090af6;
    /**
     * tv_price_tips1 to tv_price_tips3 are three separate ids, 0x7f090af7 to 0x7f090af9. Code
     * should name each one rather than compute tips2 as tips1 plus one, because the sequence
     * follows the sort order of the names and not their numeric suffix.
     */
    public final static int tv_price_tips1=0x7f090af7;
    public final static int tv_price_tips2=0x7f090af8;
    public final static int tv_price_tips3=0x7f090af9;
    public final static int tv_price_vip=0x7f090afa;
    public final static int tv_print_choice=0x7f090afb;
    public final static int tv_print_tips=0x7f090afc;
    public final static int tv_print_url=0x7f090afd;
    public final static int tv_privacy=0x7f090afe;
    public final static int tv_privacy_child=0x7f090aff;
    /**
     * The low hex digits roll over here from 0xaff to 0xb00 with no gap, so tv_privacy_child and
     * tv_prize_name are still neighbours that differ by exactly one.
     */
    public final static int tv_prize_name=0x7f090b00;
    public final static int tv_provide=0x7f090b01;
    public final static int tv_qbsz_cxye=0x7f090b02;
    public final static int tv_qbsz_ye=0x7f090b03;
    public final static int tv_qbsz_yedw=0x7f090b04;
    public final static int tv_qi_ye=0x7f090b05;
    public final static int tv_qian_dao=0x7f090b06;
    public final static int tv_qian_dao_check=0x7f090b07;
    /**
     * Sorting is by character code, so the uppercase X in tv_qjm_zqXxdz puts it before
     * tv_qjm_zqdzMc, because X has a lower code than d. Looking for a name by case-blind
     * alphabetical order can land in the wrong place.
     */
    public final static int tv_qjm_zqXxdz=0x7f090b08;
    public final static int tv_qjm_zqdzMc=0x7f090b09;
    public final static int tv_qjm_zqdzTel=0x7f090b0a;
    public final static int tv_qq_bind_tips=0x7f090b0b;
    public final static int tv_qtlxfs_djs=0x7f090b0c;
    public final static int tv_qtlxfs_hqyzm=0x7f090b0d;
    public final static int tv_qu_jian=0x7f090b0e;
    public final static int tv_quan=0x7f090b0f;
    public final static int tv_quan_ceng_type=0x7f090b10;
    public final static int tv_quan_yi_desc=0x7f090b11;
    public final static int tv_quan_yi_dian=0x7f090b12;
    public final static int tv_quan_yi_dian_tips=0x7f090b13;
    public final static int tv_quan_yi_fen_fa_manager=0x7f090b14;
    public final static int tv_quan_yi_status=0x7f090b15;
    public final static int tv_quan_yi_take_number=0x7f090b16;
    public final static int tv_quan_yi_type=0x7f090b17;
    public final static int tv_quan_yi_use_detail=0x7f090b18;
    public final static int tv_question=0x7f090b19;
    public final static int tv_question_result=0x7f090b1a;
    /**
     * tv_range and tv_ratio_range are two unrelated ids, 0x7f090b1b and 0x7f090b1c. A shared word
     * in a name links nothing at run time.
     */
    public final static int tv_range=0x7f090b1b;
    public final static int tv_ratio_range=0x7f090b1c;
    public final static int tv_read_number=0x7f090b1d;
    public final static int tv_reason=0x7f090b1e;
    public final static int tv_receipt_confirm=0x7f090b1f;
    public final static int tv_receive_back=0x7f090b20;
    public final static int tv_receive_number=0x7f090b21;
    public final static int tv_receive_time=0x7f090b22;
    public final static int tv_receiving_mode=0x7f090b23;
    public final static int tv_recharge_amount=0x7f090b24;
    public final static int tv_recharge_amount_tips=0x7f090b25;
    public final static int tv_recommend_status=0x7f090b26;
    public final static int tv_record=0x7f090b27;
    public final static int tv_refuse=0x7f090b28;
    public final static int tv_relation=0x7f090b29;
    public final static int tv_remake=0x7f090b2a;
    public final static int tv_renling_date=0x7f090b2b;
    public final static int tv_resource_package_name=0x7f090b2c;
    public final static int tv_resource_package_num=0x7f090b2d;
    public final static int tv_resource_package_time=0x7f090b2e;
    public final static int tv_restore=0x7f090b2f;
    public final static int tv_result_browse=0x7f090b30;
    public final static int tv_result_import=0x7f090b31;
    public final static int tv_result_url=0x7f090b32;
    public final static int tv_reward=0x7f090b33;
    public final static int tv_right=0x7f090b34;
    public final static int tv_right_hint=0x7f090b35;
    public final static int tv_right_msg_tips=0x7f090b36;
    public final static int tv_ru_xue_nian_fen=0x7f090b37;
    public final static int tv_sale_number=0x7f090b38;
    public final static int tv_sale_price_range=0x7f090b39;
    public final static int tv_sale_qualification=0x7f090b3a;
    public final static int tv_sale_user=0x7f090b3b;
    public final static int tv_save_url=0x7f090b3c;
    public final static int tv_scan_tips=0x7f090b3d;
    public final static int tv_school_name=0x7f090b3e;
    public final static int tv_scsj_czbc=0x7f090b3f;
    public final static int tv_scsj_wjlj=0x7f090b40;
    public final static int tv_search=0x7f090b41;
    /**
     * tv_select_number_add, tv_select_number_number and tv_select_number_sub sit at 0x7f090b42,
     * 0x7f090b43 and 0x7f090b44. Each is a distinct constant expression, so one click handler can
     * tell them apart with a switch on the view id, using these names as case labels.
     */
    public final static int tv_select_number_add=0x7f090b42;
    public final static int tv_select_number_number=0x7f090b43;
    public final static int tv_select_number_sub=0x7f090b44;
    public final static int tv_selts=0x7f090b45;
    public final static int tv_send_friend=0x7f090b46;
    public final static int tv_send_friend_manager=0x7f090b47;
    public final static int tv_send_lrts=0x7f090b48;
    public final static int tv_send_man=0x7f090b49;
    public final static int tv_send_name=0x7f090b4a;
    public final static int tv_send_order=0x7f090b4b;
    public final static int tv_send_pzwz=0x7f090b4c;
    public final static int tv_send_quan=0x7f090b4d;
    public final static int tv_send_tjtp=0x7f090b4e;
    public final static int tv_send_zssl=0x7f090b4f;
    public final static int tv_send_zssl1=0x7f090b50;
    public final static int tv_setting=0x7f090b51;
    public final static int tv_setting_setShare=0x7f090b52;
    public final static int tv_sex_tsxx=0x7f090b53;
    public final static int tv_sf_tsxx=0x7f090b54;
    public final static int tv_sfje=0x7f090b55;
    public final static int tv_shang_jia=0x7f090b56;
    public final static int tv_share=0x7f090b57;
    public final static int tv_share_name=0x7f090b58;
    public final static int tv_share_target=0x7f090b59;
    public final static int tv_share_tijian=0x7f090b5a;
    public final static int tv_share_tips=0x7f090b5b;
    public final static int tv_shen_he_confirm=0x7f090b5c;
    public final static int tv_shop_detail=0x7f090b5d;
    public final static int tv_shop_ji_dian_account=0x7f090b5e;
    public final static int tv_shop_main=0x7f090b5f;
    public final static int tv_shop_name=0x7f090b60;
    public final static int tv_shop_offline_print=0x7f090b61;
    public final static int tv_shopping_buy_now=0x7f090b62;
    public final static int tv_shopping_cart=0x7f090b63;
    public final static int tv_shopping_cart_add=0x7f090b64;
    public final static int tv_short_name=0x7f090b65;
    public final static int tv_shou_qing_delete=0x7f090b66;
    public final static int tv_show_result=0x7f090b67;
    public final static int tv_single=0x7f090b68;
    public final static int tv_size=0x7f090b69;
    public final static int tv_size_type=0x7f090b6a;
    public final static int tv_sj_num=0x7f090b6b;
    public final static int tv_sjfs_name=0x7f090b6c;
    public final static int tv_sjfs_zqdz=0x7f090b6d;
    public final static int tv_sjh=0x7f090b6e;
    public final static int tv_sjlx=0x7f090b6f;
    public final static int tv_sjr=0x7f090b70;
    /**
     * tv_sjr1 comes before tv_sjrTs because the digit 1 has a lower character code than uppercase
     * T. Numbered and suffixed variants of one name can therefore sit apart from each other or in
     * an unexpected order.
     */
    public final static int tv_sjr1=0x7f090b71;
    public final static int tv_sjrTs=0x7f090b72;
    public final static int tv_skin_name=0x7f090b73;
    public final static int tv_smts=0x7f090b74;
    public final static int tv_smtsxx=0x7f090b75;
    public final static int tv_sort=0x7f090b76;
    public final static int tv_speaker=0x7f090b77;
    public final static int tv_speaker_id=0x7f090b78;
    public final static int tv_spinner=0x7f090b79;
    /**
     * tv_start_day, tv_start_month and tv_start_year fall in day, month, year order only because
     * of name sorting. Their values 0x7f090b7a to 0x7f090b7c say nothing about how the fields
     * appear on screen.
     */
    public final static int tv_start_day=0x7f090b7a;
    public final static int tv_start_month=0x7f090b7b;
    public final static int tv_start_year=0x7f090b7c;
    public final static int tv_state=0x7f090b7d;
    public final static int tv_state_tips=0x7f090b7e;
    public final static int tv_status=0x7f090b7f;
    public final static int tv_status_date=0x7f090b80;
    public final static int tv_status_desc=0x7f090b81;
    public final static int tv_status_handle=0x7f090b82;
    public final static int tv_status_reason=0x7f090b83;
    public final static int tv_status_tips=0x7f090b84;
    public final static int tv_stock_number=0x7f090b85;
    public final static int tv_storage_detail=0x7f090b86;
    public final static int tv_storage_status=0x7f090b87;
    public final static int tv_sub=0x7f090b88;
    public final static int tv_subclass=0x7f090b89;
    public final static int tv_submit=0x7f090b8a;
    public final static int tv_sum=0x7f090b8b;
    public final static int tv_syrq=0x7f090b8c;
    public final static int tv_szzt_zmmc=0x7f090b8d;
    public final static int tv_take=0x7f090b8e;
    public final static int tv_take_date=0x7f090b8f;
    public final static int tv_take_detail_tips=0x7f090b90;
    public final static int tv_take_hongbao=0x7f090b91;
    public final static int tv_take_hongbao1=0x7f090b92;
    public final static int tv_take_look=0x7f090b93;
    public final static int tv_take_number=0x7f090b94;
    public final static int tv_take_quan_yi=0x7f090b95;
    public final static int tv_take_time=0x7f090b96;
    public final static int tv_take_tips=0x7f090b97;
    public final static int tv_taxpayer=0x7f090b98;
    public final static int tv_taxpayer_id=0x7f090b99;
    public final static int tv_tcxz_fyhs=0x7f090b9a;
    public final static int tv_tcxz_tclx=0x7f090b9b;
    public final static int tv_tcxz_tcms=0x7f090b9c;
    public final static int tv_team_channel=0x7f090b9d;
    public final static int tv_team_info=0x7f090b9e;
    public final static int tv_team_invite=0x7f090b9f;
    public final static int tv_team_order_number=0x7f090ba0;
    public final static int tv_team_order_total_price=0x7f090ba1;
    public final static int tv_team_sale=0x7f090ba2;
    public final static int tv_team_sale_number=0x7f090ba3;
    public final static int tv_tel=0x7f090ba4;
    /**
     * tv_text1, tv_text2 and tv_text3 take 0x7f090ba5 to 0x7f090ba7. Generic names like these can
     * be given to views in several layouts, so the same constant may match different views in
     * different screens.
     */
    public final static int tv_text1=0x7f090ba5;
    public final static int tv_text2=0x7f090ba6;
    public final static int tv_text3=0x7f090ba7;
    public final static int tv_text_chat=0x7f090ba8;
    public final static int tv_third_login=0x7f090ba9;
    public final static int tv_tijian_tips=0x7f090baa;
    public final static int tv_time=0x7f090bab;
    public final static int tv_tips=0x7f090bac;
    public final static int tv_tips1=0x7f090bad;
    /**
     * A common name such as tv_title can appear in many layouts. findViewById with it searches
     * only below the view it is called on and returns the first match, or null when that subtree
     * has none, so callers must start from the right root.
     */
    public final static int tv_title=0x7f090bae;
    public final static int tv_title_name=0x7f090baf;
    public final static int tv_tjdz_szdq=0x7f090bb0;
    public final static int tv_tool=0x7f090bb1;
    public final static int tv_tool_tips=0x7f090bb2;
    public final static int tv_tools=0x7f090bb3;
    public final static int tv_top_tips=0x7f090bb4;
    /**
     * The tv_total_ names, tv_total_balance through tv_total_pay, hold 0x7f090bb6 to 0x7f090bba,
     * five values that directly follow tv_total at 0x7f090bb5.
     */
    public final static int tv_total=0x7f090bb5;
    public final static int tv_total_balance=0x7f090bb6;
    public final static int tv_total_income=0x7f090bb7;
    public final static int tv_total_length=0x7f090bb8;
    public final static int tv_total_money=0x7f090bb9;
    public final static int tv_total_pay=0x7f090bba;
    public final static int tv_transfer=0x7f090bbb;
    public final static int tv_tsdx_name=0x7f090bbc;
    public final static int tv_tuan_gou=0x7f090bbd;
    public final static int tv_tuan_gou_buy=0x7f090bbe;
    public final static int tv_tuan_gou_price=0x7f090bbf;
    public final static int tv_tuan_gou_tips=0x7f090bc0;
    public final static int tv_tuan_gou_use=0x7f090bc1;
    public final static int tv_type=0x7f090bc2;
    public final static int tv_type_name=0x7f090bc3;
    public final static int tv_unit=0x7f090bc4;
    public final static int tv_unit_price=0x7f090bc5;
    public final static int tv_update=0x7f090bc6;
    public final static int tv_update_price=0x7f090bc7;
    public final static int tv_update_tips=0x7f090bc8;
    public final static int tv_update_type=0x7f090bc9;
    public final static int tv_upgrade=0x7f090bca;
    public final static int tv_upload=0x7f090bcb;
    public final static int tv_usage_agreement=0x7f090bcc;
    public final static int tv_use=0x7f090bcd;
    public final static int tv_use_channel=0x7f090bce;
    public final static int tv_use_date=0x7f090bcf;
    public final static int tv_use_desc=0x7f090bd0;
    public final static int tv_use_font=0x7f090bd1;
    public final static int tv_use_self_font_tips=0x7f090bd2;
    public final static int tv_use_sender_font=0x7f090bd3;
    public final static int tv_use_sender_font_designer_choice=0x7f090bd4;
    public final static int tv_use_sender_font_self=0x7f090bd5;
    public final static int tv_use_sender_font_self_tips=0x7f090bd6;
    public final static int tv_use_status=0x7f090bd7;
    public final static int tv_use_type=0x7f090bd8;
    public final static int tv_user=0x7f090bd9;
    /**
     * tv_user_agreement1 to tv_user_agreement3 are 0x7f090bda to 0x7f090bdc. As with the other
     * numbered names, each must be referenced on its own rather than reached by adding to the
     * first.
     */
    public final static int tv_user_agreement1=0x7f090bda;
    public final static int tv_user_agreement2=0x7f090bdb;
    public final static int tv_user_agreement3=0x7f090bdc;
    public final static int tv_user_id=0x7f090bdd;
    public final static int tv_user_info=0x7f090bde;
    public final static int tv_user_list=0x7f090bdf;
    public final static int tv_user_name=0x7f090be0;
    public final static int tv_user_order_number=0x7f090be1;
    public final static int tv_user_order_total_price=0x7f090be2;
    public final static int tv_user_remarks_tips=0x7f090be3;
    public final static int tv_user_sale=0x7f090be4;
    public final static int tv_user_sale_number=0x7f090be5;
    public final static int tv_user_type=0x7f090be6;
    public final static int tv_value=0x7f090be7;
    public final static int tv_verification_tips=0x7f090be8;
    public final static int tv_version=0x7f090be9;
    public final static int tv_video=0x7f090bea;
    public final static int tv_video_record=0x7f090beb;
    public final static int tv_vip_date=0x7f090bec;
    public final static int tv_vip_name=0x7f090bed;
    public final static int tv_vip_price=0x7f090bee;
    public final static int tv_vip_quan_yi=0x7f090bef;
    public final static int tv_vip_quan_yi_dian=0x7f090bf0;
    public final static int tv_vip_status=0x7f090bf1;
    public final static int tv_vip_take_number=0x7f090bf2;
    public final static int tv_vip_yuan_jia=0x7f090bf3;
    public final static int tv_voice=0x7f090bf4;
    public final static int tv_voice_record=0x7f090bf5;
    public final static int tv_voice_tips=0x7f090bf6;
    public final static int tv_wdjf_jfyy=0x7f090bf7;
    public final static int tv_wdjf_jfz=0x7f090bf8;
    public final static int tv_wdjf_name=0x7f090bf9;
    public final static int tv_wdjf_num=0x7f090bfa;
    public final static int tv_wdjf_rq=0x7f090bfb;
    public final static int tv_wdjf_xydj=0x7f090bfc;
    public final static int tv_wdxx=0x7f090bfd;
    public final static int tv_wdzk_item_date=0x7f090bfe;
    public final static int tv_wdzk_item_name=0x7f090bff;
    public final static int tv_wdzk_item_type=0x7f090c00;
    public final static int tv_wdzk_item_zt=0x7f090c01;
    public final static int tv_webkx_cancel=0x7f090c02;
    public final static int tv_webkx_gb=0x7f090c03;
    public final static int tv_webkx_login=0x7f090c04;
    public final static int tv_wechat_id=0x7f090c05;
    public final static int tv_weixin=0x7f090c06;
    public final static int tv_weixin_bind_tips=0x7f090c07;
    public final static int tv_weixin_id=0x7f090c08;
    public final static int tv_weixin_name=0x7f090c09;
    public final static int tv_withdraw=0x7f090c0a;
    public final static int tv_words_num=0x7f090c0b;
    public final static int tv_wx=0x7f090c0c;
    public final static int tv_xia_jia=0x7f090c0d;
    public final static int tv_xiao_lei=0x7f090c0e;
    public final static int tv_xm=0x7f090c0f;
    public final static int tv_xm_title=0x7f090c10;
    public final static int tv_xncy_name=0x7f090c11;
    public final static int tv_xspd_fxfs=0x7f090c12;
    public final static int tv_xspd_qgfw=0x7f090c13;
    public final static int tv_xspd_sjcj=0x7f090c14;
    public final static int tv_xueli=0x7f090c15;
    public final static int tv_xuezhi=0x7f090c16;
    public final static int tv_xxdz=0x7f090c17;
    public final static int tv_xz_czxz=0x7f090c18;
    public final static int tv_xz_yxz=0x7f090c19;
    public final static int tv_xz_zxz=0x7f090c1a;
    public final static int tv_xzgx1=0x7f090c1b;
    public final static int tv_xzgx2=0x7f090c1c;
    public final static int tv_xzsc=0x7f090c1d;
    /**
     * tv_year and the plain year constant further down are different ids, 0x7f090c1e and
     * 0x7f090caf, which are 145 apart. A lookup with one never returns a view tagged with the
     * other.
     */
    public final static int tv_year=0x7f090c1e;
    public final static int tv_yes=0x7f090c1f;
    public final static int tv_yfje=0x7f090c20;
    public final static int tv_yhje=0x7f090c21;
    public final static int tv_yu_shou_date=0x7f090c22;
    public final static int tv_yu_shou_date_tips=0x7f090c23;
    public final static int tv_yu_shou_pay=0x7f090c24;
    public final static int tv_yu_shou_price=0x7f090c25;
    public final static int tv_yu_shou_price_tips=0x7f090c26;
    public final static int tv_yuan=0x7f090c27;
    public final static int tv_yuan_jia=0x7f090c28;
    public final static int tv_yuan_jia_tips=0x7f090c29;
    public final static int tv_yuanxi=0x7f090c2a;
    public final static int tv_yunying_handle=0x7f090c2b;
    public final static int tv_yuyue=0x7f090c2c;
    public final static int tv_yuyue_browse=0x7f090c2d;
    public final static int tv_yuyue_cancel=0x7f090c2e;
    public final static int tv_yuyue_import=0x7f090c2f;
    public final static int tv_yuyue_url=0x7f090c30;
    public final static int tv_zdqd_djje=0x7f090c31;
    public final static int tv_zdqd_jdje=0x7f090c32;
    public final static int tv_zdqd_sm=0x7f090c33;
    public final static int tv_zfb=0x7f090c34;
    public final static int tv_zfje=0x7f090c35;
    public final static int tv_zhi_wu=0x7f090c36;
    public final static int tv_zhu_xi_qin_xuan=0x7f090c37;
    public final static int tv_zhuan_shou=0x7f090c38;
    public final static int tv_zhuan_shou_number=0x7f090c39;
    public final static int tv_zhuan_shou_price=0x7f090c3a;
    public final static int tv_zhuanshou=0x7f090c3b;
    public final static int tv_zhuanye=0x7f090c3c;
    public final static int tv_zhuanzeng=0x7f090c3d;
    public final static int tv_zkls_name=0x7f090c3e;
    public final static int tv_zlty_grzl_born=0x7f090c3f;
    public final static int tv_zlty_grzl_sex=0x7f090c40;
    public final static int tv_zlty_grzl_sf=0x7f090c41;
    public final static int tv_zlty_grzl_sjh=0x7f090c42;
    public final static int tv_zlty_grzl_xm=0x7f090c43;
    public final static int tv_zp=0x7f090c44;
    public final static int tv_zxxs_nj=0x7f090c45;
    /**
     * tv_zyb_no1 to tv_zyb_no5 hold 0x7f090c46 to 0x7f090c4a, and tv_zyb_zylx follows at
     * 0x7f090c4b because z sorts after n.
     */
    public final static int tv_zyb_no1=0x7f090c46;
    public final static int tv_zyb_no2=0x7f090c47;
    public final static int tv_zyb_no3=0x7f090c48;
    public final static int tv_zyb_no4=0x7f090c49;
    public final static int tv_zyb_no5=0x7f090c4a;
    public final static int tv_zyb_zylx=0x7f090c4b;
    public final static int tv_zydb_bzcy=0x7f090c4c;
    public final static int tv_zydb_bzcyTs=0x7f090c4d;
    public final static int tv_zydb_dbName=0x7f090c4e;
    public final static int tv_zydb_dbNameTs=0x7f090c4f;
    public final static int tv_zydb_zylx=0x7f090c50;
    public final static int tv_zydb_zysl=0x7f090c51;
    public final static int tv_zylb_zyNum=0x7f090c52;
    /**
     * tverji, tvsanji and tvyiji have no underscore after tv. They sort after every tv_ name
     * because lowercase letters have higher codes than the underscore, which is why they follow
     * tv_zylb_zyNum instead of joining the tv_ names.
     */
    public final static int tverji=0x7f090c53;
    public final static int tvsanji=0x7f090c54;
    public final static int tvyiji=0x7f090c55;
    /**
     * ty_button follows tvyiji because y has a higher code than v. type_circle and type_rect come
     * after it because p sorts above the underscore.
     */
    public final static int ty_button=0x7f090c56;
    public final static int type_circle=0x7f090c57;
    public final static int type_rect=0x7f090c58;
    /**
     * ucrop, ucrop_frame and ucrop_photobox are 0x7f090c59 to 0x7f090c5b. The bare prefix sorts
     * first because a shorter name that is a prefix of a longer one comes before it.
     */
    public final static int ucrop=0x7f090c59;
    public final static int ucrop_frame=0x7f090c5a;
    public final static int ucrop_photobox=0x7f090c5b;
    public final static int unchecked=0x7f090c5c;
    public final static int uniform=0x7f090c5d;
    public final static int unlabeled=0x7f090c5e;
    /**
     * up comes before useLogo because p sorts below s. The mixed-case useLogo is still placed by
     * the code of each character in turn.
     */
    public final static int up=0x7f090c5f;
    public final static int useLogo=0x7f090c60;
    public final static int v_fgx=0x7f090c61;
    public final static int v_fgx_long=0x7f090c62;
    public final static int v_filter_hide=0x7f090c63;
    /**
     * v_line at 0x7f090c64 is followed by v_line1 through v_line7 at 0x7f090c65 to 0x7f090c6b,
     * then v_line_content. Digits sort below the underscore, so the numbered names sit between the
     * two.
     */
    public final static int v_line=0x7f090c64;
    public final static int v_line1=0x7f090c65;
    public final static int v_line2=0x7f090c66;
    public final static int v_line3=0x7f090c67;
    public final static int v_line4=0x7f090c68;
    public final static int v_line5=0x7f090c69;
    public final static int v_line6=0x7f090c6a;
    public final static int v_line7=0x7f090c6b;
    public final static int v_line_content=0x7f090c6c;
    public final static int v_long_line=0x7f090c6d;
    public final static int v_pop=0x7f090c6e;
    public final static int v_selected=0x7f090c6f;
    public final static int v_send_fgx=0x7f090c70;
    public final static int v_send_fgx1=0x7f090c71;
    public final static int v_short_line=0x7f090c72;
    public final static int v_sx=0x7f090c73;
    /**
     * vertical and vertical_only are separate constants, 0x7f090c74 and 0x7f090c75, despite the
     * shared stem.
     */
    public final static int vertical=0x7f090c74;
    public final static int vertical_only=0x7f090c75;
    public final static int video=0x7f090c76;
    public final static int video_duration=0x7f090c77;
    public final static int video_frames_layout=0x7f090c78;
    public final static int video_frames_recyclerView=0x7f090c79;
    public final static int video_gridview=0x7f090c7a;
    public final static int video_loader=0x7f090c7b;
    public final static int video_record=0x7f090c7c;
    public final static int video_shoot_tip=0x7f090c7d;
    public final static int video_view=0x7f090c7e;
    /**
     * The view_ names run from 0x7f090c7f to 0x7f090c8f. Like every constant here, each is only a
     * number until some layout or code assigns it to a view.
     */
    public final static int view_audio_play=0x7f090c7f;
    public final static int view_botton=0x7f090c80;
    public final static int view_content=0x7f090c81;
    public final static int view_line=0x7f090c82;
    public final static int view_line_bottom=0x7f090c83;
    public final static int view_offset_helper=0x7f090c84;
    public final static int view_overlay=0x7f090c85;
    public final static int view_pager=0x7f090c86;
    public final static int view_shen_he=0x7f090c87;
    public final static int view_team_building_line=0x7f090c88;
    public final static int view_team_line=0x7f090c89;
    public final static int view_top=0x7f090c8a;
    public final static int view_transition=0x7f090c8b;
    /**
     * View.setTag(int, Object) accepts only keys that are resource ids, so constants in this
     * range, such as view_tree_lifecycle_owner, can serve as tag keys as well as view ids.
     */
    public final static int view_tree_lifecycle_owner=0x7f090c8c;
    public final static int view_tree_saved_state_registry_owner=0x7f090c8d;
    public final static int view_tree_view_model_store_owner=0x7f090c8e;
    public final static int view_zhuan_rang_line=0x7f090c8f;
    public final static int viewfinder_view=0x7f090c90;
    public final static int viewpager=0x7f090c91;
    public final static int visible=0x7f090c92;
    public final static int visible_removing_fragment_view_tag=0x7f090c93;
    /**
     * vp at 0x7f090c94 is followed by seven vp_ names at 0x7f090c95 to 0x7f090c9b, so the short
     * name and its longer variants sit in one block.
     */
    public final static int vp=0x7f090c94;
    public final static int vp_event_manager=0x7f090c95;
    public final static int vp_my_class=0x7f090c96;
    public final static int vp_order=0x7f090c97;
    public final static int vp_photos=0x7f090c98;
    public final static int vp_sale_tool=0x7f090c99;
    public final static int vp_style=0x7f090c9a;
    public final static int vp_track=0x7f090c9b;
    /**
     * vs_alone and vs_group are adjacent ids, 0x7f090c9c and 0x7f090c9d. Their names and values
     * show nothing about how they relate on screen.
     */
    public final static int vs_alone=0x7f090c9c;
    public final static int vs_group=0x7f090c9d;
    public final static int web_update_log=0x7f090c9e;
    public final static int webview=0x7f090c9f;
    public final static int west=0x7f090ca0;
    public final static int withText=0x7f090ca1;
    public final static int withinBounds=0x7f090ca2;
    public final static int worm_dot=0x7f090ca3;
    /**
     * wrap, wrap_content, wrap_content_constrained and wrap_reverse take 0x7f090ca4 to 0x7f090ca7.
     * Each is a whole id of its own, and the shared prefix creates no grouping beyond being next
     * to each other.
     */
    public final static int wrap=0x7f090ca4;
    public final static int wrap_content=0x7f090ca5;
    public final static int wrap_content_constrained=0x7f090ca6;
    public final static int wrap_reverse=0x7f090ca7;
    public final static int wrapper_controls=0x7f090ca8;
    public final static int wrapper_reset_rotate=0x7f090ca9;
    public final static int wrapper_rotate_by_angle=0x7f090caa;
    public final static int wrapper_states=0x7f090cab;
    public final static int wv_yhxy=0x7f090cac;
    /**
     * x_left and x_right are 0x7f090cad and 0x7f090cae, consecutive like every other pair in the
     * class.
     */
    public final static int x_left=0x7f090cad;
    public final static int x_right=0x7f090cae;
    public final static int year=0x7f090caf;
    public final static int year_pv=0x7f090cb0;
    public final static int yz_button=0x7f090cb1;
    public final static int yz_djs=0x7f090cb2;
    /**
     * zero_corner_chip at 0x7f090cb3 is second to last. Names that start with z close the sequence
     * because the sort is by character code.
     */
    public final static int zero_corner_chip=0x7f090cb3;
    /**
     * Last constant: 0x7f090cb4, or 2131299508, which is 457 above tv_post_order_number. The class
     * therefore spans 458 ids, and none of them repeats.
     */
    public final static int zlty_account_layout=0x7f090cb4;

    /**
     * This private no-argument constructor is the only constructor, so no code outside the class
     * can create an instance. Together with the final class, that leaves static reads of the
     * fields as the class's only use.
     */
    private R$id() {}
}
