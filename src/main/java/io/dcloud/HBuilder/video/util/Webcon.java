/*
 * Constant endpoints for the app's web API. There are host and base paths, plus query-string
 * suffixes that each select one server action. The suffixes begin with a query marker, so they
 * only form a complete address when appended after a base path. Several constants hold identical
 * text under different names, so editing one leaves the others unchanged.
 */
package io.dcloud.HBuilder.video.util;

/**
 * Interface fields are implicitly public static final compile-time constants, so their values are
 * copied into any class that reads them, and changing one needs those classes to be rebuilt.
 */
public interface Webcon {

    String getUrl = "https://www.api-host.example/provider/platform.ashx";
    /**
     * This is the bare host with no path; wechatPay starts with a path, so it is the suffix that
     * composes with this root.
     */
    String getUrl2 = "https://www.api-host.example";
    String getUser = "https://www.api-host.example/provider/users.ashx";
    String getVideo = "https://www.api-host.example/provider/video.ashx";
    String getShop = "https://www.api-host.example/provider/vmall.ashx";

    /**
     * Each action string supplies the first query parameter, so any further parameter a caller
     * adds must be joined with an ampersand rather than another question mark.
     */
    String userLogin = "?action=user_login";  //登陆
    String user_reg = "?action=user_register";  //注册
    String user_reg_old = "?action=user_register_old";  // 验证手机号
    String user_forget = "?action=user_getpassword";  // 忘记密码
    String user_Info = "?action=get_user_info";  //获取用户信息
    String user_up_Info = "?action=user_info_edit";  //修改个人信息
    String user_xieyi = "?action=get_regagreement_info";  //用户协议
    String user_up_pwd = "?action=user_password_edit";  // 修改密码
    String user_up_head2 = "?action=upload_avatar_post";  //修改头像
    String user_recomm_list = "?action=get_take_money_list";      //提现记录
    String user_point_list = "?action=point_sum";
    String user_tg_list = "?action=get_recomm_amount";      //我的推广

    /**
     * homeBanner, HomeGg, homeJySecond and more_problem_lists all carry the same get_article_list
     * action, so the server cannot tell them apart from the suffix alone.
     */
    String homeBanner = "?action=get_article_list";      //首页轮播
    String homeYzm = "?action=send_sms";         //发送验证码

    String HomeAd = "?action=get_advert_info";                 //开机广告
    String HomeGg = "?action=get_article_list";                 //首页公告
    String HomeActionContent = "?action=get_activity_info";                 //活动详情
    String HomeActionEntered = "?action=sign_up";                 //活动报名
    String systemYes = "?action=get_webstatus";                   //判断是否自动升级和审核
    String homeJy = "?action=get_category_list";                 //获取分类列表
    String homeJySecond = "?action=get_article_list";                 //获取文章列表
    String homeHzxtList = "?Action=get_article_list";


    String homeList = "?action=get_red_article_list";                   //首页系统公告
    String homeList2 = "?action=get_red_category_list";                   //首页推荐分类
    String homeSing = "?action=sign_point";                    //用户签到
    String homeMapList = "?action=get_top_store_m_list";               //获取附近
    String homeXtfcImg = "?action=get_category_info";                    //分类详情
    /**
     * agoraGg and more_problem_details share the same get_article_info action text.
     */
    String                   agoraGg             = "?action=get_article_info";                    //直播公告
    String                   agora_list          = "?action=get_anchor_type_list";                //直播列表
    String                   agora_list_detail   = "?action=get_live_of_anchor_type";                //直播列表详情
    String                   agora_chat_gag      = "?action=get_live_gag";                //是否禁止说话
    String                   agora_online_num    = "?action=get_online_num";            //在线人数
    String                   agora_comment_list  = "?action=get_live_comment_list";          //获取评论列表
    String                   agora_sub_chat      = "?action=user_comment";                 //提交评论
    String                   agora_person_add    = "?action=person_online";                      //增加人数
    String                   agora_person_exit   = "?action=person_exit";                      //减少人数
    String                   agora_gift_list     = "?action=get_gift_list";                       //获取礼物列表
    String                   agora_gift_give     = "?action=give_gift";                           //赠送礼物
    String                   shop_list           = "?action=get_red_goods_list";        //商品列表
    String                   vidioList           = "?action=get_article_detail";                 //视频详情
    String                   vidioTime           = "?action=study_point";

    String                  user_feedback       = "?action=feedback_add";   //意见反馈
    String                  user_feedbackList   = "?action=comment_list";
    String                  user_replyList      = "?action=get_comment_reply_list";


    /**
     * shop_size and shop_size_list are the same action string under two names.
     */
    String                   shop_size         = "?action=get_goods_spec_list";  // 商品属性
    String                   shop_size_list    = "?action=get_goods_spec_list";  // 商品规格
    String                   shop_size_detail  = "?action=get_goods_spec_info";  // 商品属性详情
    /**
     * The suffix already carries a strWhere filter after the action, so any extra parameters must
     * start with an ampersand. The two hang lists differ only in the operator: this one asks for
     * supplier_id not equal to -1, the next for supplier_id equal to -1.
     */
    String                   shop_hang_list    = "?action=get_goods_list&strWhere=supplier_id!=-1";  // 商品挂靠
    String                   shop_hang_list2   = "?action=get_goods_list&strWhere=supplier_id=-1";  // 商品挂靠2
    String                   shop_bank_add     = "?action=add_user_bank";  // 添加提现账号信息
    String                   shop_bank_udp     = "?action=update_user_bank";  // 修改提现账号
    String                   shop_bank_info     = "?action=get_user_bank";  // 提现账号详情
    String                   shop_bank_list     = "?action=get_banks_list";  // 提现银行列表
    String                   shop_money_apply     = "?action=take_money_apply";  // 提现申请
    String                   shop_category_first           = "?action=get_goods_category_child_list"; //商品分类列表
    /**
     * Both category lists filter on id greater than zero. The second-level list also sorts by
     * click with descending order, while the gridview list gives only the descending order with no
     * sort field.
     */
    String                   shop_category_second           = "?action=get_goods_list&strWhere=id>0&sort=click&order=desc"; //二级分类列表
    String                   shop_category_gridview           = "?action=get_goods_list&strWhere=id>0&order=desc"; //商品分类gridview列表
    String                   shop_detail           = "?action=get_goods_info"; //商品详情
    String                   shop_collection_list  = "?action=collect_goods_list"; //收藏夹列表
    String                   shop_collection_del   = "?action=collect_goods_cancel"; //收藏夹删除
    String                   shop_car_list         = "?action=get_shop_cart";//购物车列表
    String                   shop_car_del          = "?action=cart_goods_delete";//购物车删除
    String                   shop_add_car          = "?action=cart_goods_add";//加入购物车
    String                   shop_add_collection   = "?action=collect_goods";//加入收藏夹
    /**
     * This batch delete sends the same cart_goods_delete action as shop_car_del.
     */
    String                   car_shop_del          = "?action=cart_goods_delete";//批量删除购物车
    String                   shop_order_sure          = "?action=order_save";//生成订单
    String                   payYunList          = "?action=express_list";//获取物流列表
    String                   payWayList          = "?action=payment_list";//获取支付渠道列表
    String                   shop_order_detail          = "?action=get_order_info";//订单详情
    String                   my_zg_status          = "?action=get_store_info";//查看入驻申请信息
    String                   more_problem_lists          = "?action=get_article_list";//常见问题列表
    String                   more_problem_details          = "?action=get_article_info";//常见问题详情
    String                   ranking_all_list          = "?action=point_all_list";//总排行榜列表
    String                   ranking_day_list          = "?action=point_day_list";//日排行榜列表
    String                   ranking_week_list          = "?action=point_week_list";//周排行榜列表
    String                   jifen_point_totail        = "?action=point_config";//积分限制
    String                   jifen_point_list          = "?action=point_change_list";//积分变化列表
    String                   jifen_point_change          = "?action=point_change";//积分变化
    String                   my_money_rata         = "?action=get_take_money_rata";//提现比例

    String                   sub_img       = "?action=upload";//上传图片
    String                   my_sys_feedback       = "?action=add_user_reply";//系统反馈
    String                   my_address_list       = "?action=get_add_list";//地址列表
    String                   my_address_default       = "?action=user_address_default";//设为默认
    String                   my_address_eid       = "?action=user_address_edit";//地址编辑
    String                   my_address_del       = "?action=user_address_delete";//地址删除
    String                   search       = "?action=get_search_article_list";//搜索
    String                   order_list       = "?action=get_buy_order_list";//获取订单列表

    String                   order_cancel       = "?action=order_cancel";//取消订单
    String                   order_sure       = "?action=order_confirm";//确认收货
    String                   order_pay_yue       = "?action=order_confirmPayByBalance";//余额支付

    String                   my_zg_apply       = "?action=store_register";      //资格申请
    String                   my_zf_manager       = "?action=turn_amount";      //资金管理
    String                   my_zf_zgsj       = "?action=get_store_amount";      //总收益
    String                   my_zf_kghj       = "?action=get_store_huijie_amount";      //可划拨金额

    /**
     * This suffix is a path rather than an action, and it ends with a question mark so that
     * payment parameters can follow it directly.
     */
    String                   wechatPay       = "/api/wxapppay/index.aspx?";      //微信支付
}
