package app.sale.view;

import java.util.List;

import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.mychannel.bean.SaleQualificationTeamUserBean;

/**
 * The team member list screen as its presenters see it.
 */
public interface SaleQualificationTeamUserView {

    void loadData(List<SaleQualificationTeamUserBean> list);

    void showTitle(String title, ITitleHead iTitleHead);

    /**
     * The name of the level the members are recommended for, as the screen was opened with.
     */
    String getRecommendLevelName2();
}
