/*
 * Shows one channel member's profile and lets the viewer open their details, start a 对吃 with them,
 * or enlarge their avatar. onInitLayout inflates the layout, builds the presenter with the shared
 * handler, and loads the current user, the current product (currRes) and its optional config
 * (pzRes). applyStatusBarIfEnabled reads the views and presenter that onInitLayout set up, so it
 * has to run after it. When the intent carries an "info" JSON, the page is filled from that JSON
 * or from a virtual-user query. Otherwise a member-detail query is sent, and handleHandlerMessage
 * fills the page from the reply. Both fill paths also fill peopleForNet, which openDetail hands to
 * ChaKanActivity.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.YhpdApi;
import app.helper.AppStorage;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyXnyhInfo;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdCyxxDetailRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.activity.ChannelSendByjCardActivity;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import cn.lanrinix.kx.user.bean.PeopleForNet;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zljx.activity.ChaKanActivity;

import data.DictRepository;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 成员资料
 */
public class MemberInfoActivity extends BaseFragmentActivity {

	/**
	 * 成员姓名
	 */
	private TextView nameView;
	
	/**
	 * 昵称
	 */
	private TextView nicknameView;
	/**
	 * 性别
	 */
	private TextView sexView;
	/**
	 * 联系方式
	 */
	private TextView phoneView;
	/**
	 * 个人哈希
	 */
	private TextView grahView;

	
	/**
	 * 查看详细
	 */
	private LinearLayout chaKanLayout;

	/**
	 * 发起对吃
	 */
	private LinearLayout sendLayout;
    
	/**
	 * Filled by fillFromMemberInfo or fillFromDetail and sent as extra "SM" to ChaKanActivity; on
	 * the virtual-user path it stays as freshly constructed, but the detail button is hidden
	 * there.
	 */
	private PeopleForNet peopleForNet;

	private YhpdApi presenter;
	
	 /**
     * 当前登录用户
     */
    private UserReq currentUser;
    /**
     * 手机号;保密校验
     */
    private DictRepository phoneChecker;
	
    /**
     * Parsed from the "info" extra; stays null on the detail-query path, which reads its data from
     * the server reply instead.
     */
    private PdcyxxRes memberInfo = null;
    
    /**
     * Current product from AppStorage; its code, type, nickname and flags drive the detail query,
     * the send intent and send-button visibility.
     */
    private YhpdxxCurrRes currRes; 
			    
    /******头像处理*******/ 
    private LinearLayout avatarLayout;
    
    /**
     * Starts as the "ocCyyhbm" extra and is replaced by the member's OcYhbm in fillFromMemberInfo;
     * sendMessage passes it on.
     */
    private String memberCode = ""; 
    
    private String memberNickname = ""; 
    
    /**
     * Empty until an avatar path is known; showAvatar opens the image viewer with whatever value
     * it holds at click time.
     */
    private String avatarUrl = ""; 
    
    /**
	 * 虚拟用户信息布局
	 */
	private LinearLayout virtualInfoLayout;

	/**
	 * 正常用户信息布局
	 */
	private LinearLayout normalInfoLayout;
	 
  	/**
  	 * 虚拟用户的出生日期
  	 */
  	private TextView birthdayView;
  	
  	/**
  	 * 虚拟用户与群主的关系
  	 */
  	private TextView relationView;

  	
  	/**
  	 * 用户头像
  	 */
  	private XCRoundRectImageView avatarView;
  	
  	/**
  	 * 用户所在领份
  	 */
  	private ComListItemView szItem;

	/**
	 * Product config parsed from the stored string keyed by the product code; stays null when that
	 * code is empty, and sendMessage then takes the branch that builds a member list.
	 */
	private PdxxPzRes pzRes;


    /**
     * 初始化布局
     */
 	private void initViews() {
 		// These lookups find views only after setContentView in onInitLayout has inflated
 		// activity_cy_lis_item_sec.
 		nameView=findViewById(R.id.tv_cy_mc);
 		nicknameView=findViewById(R.id.tv_cy_nc);
 		sexView=findViewById(R.id.tv_cy_sex);
 		phoneView=findViewById(R.id.tv_cy_lxfs);
 		grahView=findViewById(R.id.tv_cy_gr_hs);
 		
 		
 		chaKanLayout=findViewById(R.id.ll_cha_kan);
 		sendLayout=findViewById(R.id.ll_send_msg);
 		avatarLayout=findViewById(R.id.ll_member_img);
 		virtualInfoLayout = findViewById(R.id.ll_virtual_info);
 		normalInfoLayout = findViewById(R.id.ll_normal_info);
 		birthdayView = findViewById(R.id.tv_cy_cssj);
 		relationView = findViewById(R.id.tv_cy_rmgx);
 		avatarView=findViewById(R.id.imgView);
 		szItem = findViewById(R.id.item_sz);
 	}

	/**
	 * 发起对吃
	 */	
	private void sendMessage(View v) {
		
		// With config flag "1", the card activity gets only the member code and nickname plus
		// fixed "" and 1; any other flag, or a null config, takes the second branch.
		if(pzRes != null && "1".equals(pzRes.getOcFkfdgrxxbz())){
			/**
			 * 根据配置文件，发起对吃的时候，不获取个人哈希。
			 */
			startActivity(ChannelSendByjCardActivity.createIntent(this, memberCode, memberNickname,"",1));
		}else{
			/**
			 * 根据配置文件，发起对吃的时候，需要获取个人哈希。
			 */
			List<MemberBean> listCy = new ArrayList<MemberBean>();
        	// 保存在集合中。
        	listCy.add(new MemberBean(memberCode, memberNickname));
            // Wraps the single member in a list and passes the current product's nickname rather
            // than the member's.
            startActivity(ChannelSendKxActivity.createMemberIntent(this, listCy,currRes.getVcNc(),"",""));
		}
		

	}
 	
	
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		// Created here rather than in a fill method, so peopleForNet is non-null on every path,
		// including when no data has arrived yet.
		peopleForNet = new PeopleForNet();
		phoneChecker=new DictRepository(this, handler);

		// "1" marks a virtual member; an empty value sets no layout visibility and skips
		// fillFromMemberInfo, leaving both layouts as the XML defines them.
		String ocXnyhbz=this.getIntent().getStringExtra("ocXnyhbz");
		memberCode=this.getIntent().getStringExtra("ocCyyhbm");
	
		if(!TextUtils.isEmpty(this.getIntent().getStringExtra("info"))){
			memberInfo = JsonUtils.fromJson(this.getIntent().getStringExtra("info"), PdcyxxRes.class);
            if(!TextUtils.isEmpty(ocXnyhbz)){
            	if("1".equals(ocXnyhbz)){
            		virtualInfoLayout.setVisibility(View.VISIBLE);
            		normalInfoLayout.setVisibility(View.GONE);
            		sendLayout.setVisibility(View.GONE);
            		chaKanLayout.setVisibility(View.GONE);
            		// The virtual-user reply is handled under message 33; the buttons are hidden
            		// first because a virtual member cannot be contacted or inspected.
            		presenter.queryQmkXnyh(memberInfo.getOcYhbm());
            		showLoadingDialog(true);
            	}else{
            		virtualInfoLayout.setVisibility(View.GONE);
            		normalInfoLayout.setVisibility(View.VISIBLE);
            		fillFromMemberInfo();
            	}
            }
            // Runs for virtual and normal members alike, so the avatar shows even before the
            // virtual-user query returns.
            avatarUrl = memberInfo.getVcTxwjlj();
            ImageLoader.loadImage(this, memberInfo.getVcTxwjlj(), avatarView);
		}else{
			showLoadingDialog(true);
			// All sections stay hidden until the detail reply (message 35) decides which layout
			// and buttons to show.
			presenter.queryYhpdCyxxDetail(currRes.getOcYhpdbm(), memberCode, currRes.getType());
			virtualInfoLayout.setVisibility(View.GONE);
    		normalInfoLayout.setVisibility(View.GONE);
    		sendLayout.setVisibility(View.GONE);
    		chaKanLayout.setVisibility(View.GONE);
		}
	
	

	}

	/**
	 * A field initializer, so it exists before onInitLayout passes it to YhpdApi and before
	 * applyStatusBarIfEnabled passes it to DictRepository.
	 */
	Handler handler = new WeakHandler(this);
	
	/**
     * 成员资料数据填充
     */
    private void fillFromMemberInfo(){
            
            peopleForNet.setOcSznlfd(memberInfo.getOcSznlfd());
            peopleForNet.setOcYhbm(memberInfo.getOcYhbm());
            peopleForNet.setOcRmyhbm(memberInfo.getOcYhbm());
            peopleForNet.setVcTxwjlj(memberInfo.getVcTxwjlj());
            peopleForNet.setOcSex(memberInfo.getOcSex());
            peopleForNet.setVcSjh(memberInfo.getVcSjh());
            peopleForNet.setVcXm(memberInfo.getVcXm());
            peopleForNet.setVcNc(memberInfo.getVcCync());
            
            nameView.setText(memberInfo.getVcXm());
            nicknameView.setText(memberInfo.getVcCync());
            memberNickname = memberInfo.getVcCync();
            memberCode = memberInfo.getOcYhbm();
            // Switching on a null String throws NullPointerException, so a missing sex is turned
            // into "" and falls to the default case.
            if(memberInfo.getOcSex() == null){
                    memberInfo.setOcSex("");
            }
            switch (memberInfo.getOcSex()) {
            case "1":
                    sexView.setText("男");
                    break;
            case "2":
                    sexView.setText("女");
                    break;
            default:
                    sexView.setText(""); 
                    break;
            }
            phoneView.setText(memberInfo.getVcSjh());
            grahView.setText(memberInfo.getVcGrah());
            szItem.setContent(memberInfo.getVcSznlfd());
            
            // Viewing your own profile hides both actions.
            if(currentUser.getOcYhbm().equals(memberInfo.getOcYhbm())){
                    //本人的不显示发起对吃，也不显示查看详情。
                    sendLayout.setVisibility(View.GONE);
                    chaKanLayout.setVisibility(View.GONE);
            }else{ //不是自己的个人信息
            	// Fkbz "0" means the member has not shared, so hash, region and phone are masked
            	// with "未分享" and details cannot be opened.
            	if ("0".equals(memberInfo.getOcFkbz())) {
            		grahView.setText("未分享");
            		szItem.setContent("未分享");
            		phoneView.setText("未分享");
            		chaKanLayout.setVisibility(View.GONE);
            	} else {
            		// 保密号码不显示查看详情
            		if (phoneChecker.isProtectedPhone(memberInfo.getVcSjh())) {
            			chaKanLayout.setVisibility(View.GONE);
            		} else {
            			chaKanLayout.setVisibility(View.VISIBLE);
            		}
            	}

            	// For product type "01" the product's flag decides the send button; for other
            	// types the member's isZj decides it.
            	if(currRes.getOcZjlx().equals("01")){
            		if(currRes.getOcxzSjbz().equals("1")){
            			sendLayout.setVisibility(View.VISIBLE);
                    }else{
                    	sendLayout.setVisibility(View.GONE);
                    }
            	}else{
                    if(memberInfo.isZj()){
                            sendLayout.setVisibility(View.VISIBLE);
                    }else{
                            sendLayout.setVisibility(View.GONE);
                    }
            	}
            }
        
            
    }
    
    /**
     * 成员详情接口返回的数据填充
     */
    private void fillFromDetail(YhpdCyxxDetailRes res){
            
            peopleForNet.setOcSznlfd(res.getOcSznlfd());
            peopleForNet.setOcYhbm(res.getOcYhbm());
            peopleForNet.setOcRmyhbm(res.getOcYhbm());
            peopleForNet.setVcTxwjlj(res.getVcTxwjlj());
            peopleForNet.setOcSex(res.getOcSex());
            peopleForNet.setVcSjh(res.getVcSjh());
            peopleForNet.setVcXm(res.getVcXm());
            peopleForNet.setVcNc(res.getVcNc());
            
            // Set before the sharing check so that the "未分享" branch can overwrite it.
            szItem.setContent(res.getVcSznlfd());
            if(currentUser.getOcYhbm().equals(res.getOcYhbm())){
                //本人的不显示查看详情。
                chaKanLayout.setVisibility(View.GONE);
                // Your own hash and phone come from the logged-in user record, not from the reply.
                grahView.setText(currentUser.getVcGrah());
                phoneView.setText(currentUser.getVcSjh());
            }else{
            	 if("0".equals(res.getOcFkbz())){
 					grahView.setText("未分享");
 					szItem.setContent("未分享");
 					phoneView.setText("未分享");
 					chaKanLayout.setVisibility(View.GONE);
 				}else{
            		grahView.setText(res.getVcGrah());
            		phoneView.setText(res.getVcSjh());
            		
                	//是否为保密号码
                	if(phoneChecker.isProtectedPhone(res.getVcSjh())){
                		chaKanLayout.setVisibility(View.GONE);
                	} else {
                		chaKanLayout.setVisibility(View.VISIBLE);
                	}
                }
            	  // Example: Skbz "1" with Scbz "1" leaves visibility untouched; on the detail
            	  // path the button was hidden in applyStatusBarIfEnabled, so it stays hidden. The
            	  // own-profile branch likewise never shows it.
            	  if("1".equals(res.getOcSkbz())){
            		  if(!"1".equals(res.getOcScbz())){
            	        	 sendLayout.setVisibility(View.VISIBLE);
            	         }
                 }else{
                	 sendLayout.setVisibility(View.GONE);
                 }
            }
        
            
    }
    
	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		// Clicks are routed to the private handlers.
		sendLayout.setOnClickListener(v->sendMessage(v));
		chaKanLayout.setOnClickListener(v->openDetail(v));
		avatarLayout.setOnClickListener(v->showAvatar(v));
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		// The layout must exist before initViews runs.
		setContentView(R.layout.activity_cy_lis_item_sec);
		presenter = new YhpdApi(this, handler);
		currentUser = new UserInfoHelper(this).getUser();
		initViews();
		currRes = AppStorage.getCurrentProduct(this);
		// A product without a code leaves pzRes null.
		if(!TextUtils.isEmpty(currRes.getPdbm())){
         	pzRes =  JsonUtils.fromJson(AppStorage.getDbString(this,currRes.getPdbm()), PdxxPzRes.class);
         }
		showOnlyBackTitle("成员资料");
		 

	}
	 /** 查看详细*/
	private void openDetail(View v) {
		Intent intent=new Intent(this,ChaKanActivity.class);
		// Request code 1 is the one onActivityResult checks.
		intent.putExtra("from", 3);
		intent.putExtra("SM", peopleForNet);
		startActivityForResult(intent,1);
	}
	
	/**
	 * 点击头像，查看大图。
	 * @param v
	 */
	private void  showAvatar(View v){
		startActivity(ImageShowActivity.createTypeOneIntent(MemberInfoActivity.this, false, "",avatarUrl));
	}
	
	@Override
	public void handleHandlerMessage(Message msg) {
		switch (msg.what) {
		case 33:
			showLoadingDialog(false);
			HttpModel httpModel = (HttpModel) msg.obj;
			// Flag "0" is treated as success; any other flag shows the server message as a toast.
			if ("0".equals(httpModel.getFlag())) {
				PdcyXnyhInfo pdcyXnyhInfo = JsonUtils.fromJson(httpModel.getResult(), PdcyXnyhInfo.class);
				nameView.setText(pdcyXnyhInfo.getVcXm());
        		nicknameView.setText(pdcyXnyhInfo.getVcNc());
        		// A sex value other than "1" or "2" leaves the sex text unchanged.
        		if ( "1".equals(pdcyXnyhInfo.getOcSex())){
            	    sexView.setText("男");
				} else if ( "2".equals(pdcyXnyhInfo.getOcSex())) {
            	    sexView.setText("女");
				}
        		birthdayView.setText(pdcyXnyhInfo.getVcCsrq());
            	relationView.setText(pdcyXnyhInfo.getVcRmgxmc());
			}else{
				ToastUtils.showToast(httpModel.getMsg());
			}
			break;
		case 35:
			showLoadingDialog(false);
			HttpModel yhpdCyxxDetailHttpModel = (HttpModel) msg.obj;
			if ("0".equals(yhpdCyxxDetailHttpModel.getFlag())) {
				YhpdCyxxDetailRes res = JsonUtils.fromJson(yhpdCyxxDetailHttpModel.getResult(), YhpdCyxxDetailRes.class);
				// The detail path decides virtual or normal from the reply itself, not from the
				// intent extra.
				if ("1".equals(res.getOcXnyhbz())) {
					virtualInfoLayout.setVisibility(View.VISIBLE);
            		normalInfoLayout.setVisibility(View.GONE);
            		birthdayView.setText(res.getVcCsrq());
                	relationView.setText(res.getVcRmgxmc());
				}else{
					virtualInfoLayout.setVisibility(View.GONE);
            		normalInfoLayout.setVisibility(View.VISIBLE);
            		fillFromDetail(res);
				}
				
				// Name, nickname and avatar are set for both layouts after the branch.
				nameView.setText(res.getVcXm());
				nicknameView.setText(res.getVcNc());
				memberNickname = res.getVcNc();
				avatarUrl = res.getVcTxwjlj();
				ImageLoader.loadImage(this, res.getVcTxwjlj(), avatarView);
				
				// Returning on null sex skips only the sex text, because every other field has
				// already been set above.
				if(res.getOcSex() == null){
					return;
				}
				switch (res.getOcSex()) {
		            case "1":
		                    sexView.setText("男");
		                    break;
		            case "2":
		                    sexView.setText("女");
		                    break;
		            default:
		                    sexView.setText(""); 
		                    break;
		            }
			}else if ("QMK00038".equals(yhpdCyxxDetailHttpModel.getFlag())) {
				//服务器查询不到该成员信息，提示后关闭页面
				ToastUtils.showToast(getResources().getString(R.string.msg_tip_mcx_queryfail));
				finish();
				
			} else {
				ToastUtils.showToast(yhpdCyxxDetailHttpModel.getMsg());
			}
			break;
		}
	}
	
	/**
     * 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if(requestCode == 1){
                    if(resultCode == RESULT_OK){
                    	 // Passes success back to this page's caller and hides the detail button,
                    	 // so it cannot be opened again from this page.
                    	 setResult(RESULT_OK);
                         chaKanLayout.setVisibility(View.GONE);
                    }
            }
    }
	
	
}
