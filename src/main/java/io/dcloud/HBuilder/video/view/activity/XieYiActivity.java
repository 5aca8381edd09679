package io.dcloud.HBuilder.video.view.activity;

import java.util.HashMap;
import java.util.Map;

//协议：xieyi "1" 注册 (Register), "3" 掌柜入驻 (OpenShop), "4" 老会员注册 (RegisterOld)
public class XieYiActivity extends BaseWebActivity {

    @Override
    protected void initData() {
        String xieyi = getIntent().getStringExtra("xieyi");
        commonTitle.setText("3".equals(xieyi) ? "入驻协议" : "用户协议");
        Map<String, String> map = new HashMap<>();
        map.put("type", xieyi);
        loadText(HOST + "/provider/platform.ashx?action=get_regagreement_info", map);
    }
}
