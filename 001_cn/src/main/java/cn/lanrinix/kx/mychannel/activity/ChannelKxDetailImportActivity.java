/*
 * Keeps its parent's paging and non-self mode. Only the source label differs: 导入发布.
 */
package cn.lanrinix.kx.mychannel.activity;

/**
 * 导入发布时从来源频道里挑卡信的详情：与发布会的详情一样翻页查看，只是标题不同。
 */
public class ChannelKxDetailImportActivity extends ChannelKxDetailFbhActivity {

    @Override
    protected String getKxCodeSource() {
        return "导入发布";
    }
}
