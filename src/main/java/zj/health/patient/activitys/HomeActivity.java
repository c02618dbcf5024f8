/*
 * Home screen of the patient app: it shows a looping picture pager with dot indicators and a grid
 * of tiles that open feature screens, several of which first require login. onCreate fills the
 * pager from pictures already saved through HomePageConfig. onResume then requests a fresh list
 * once per instance, or whenever none are saved, stores it and rebuilds the adapter and dots from
 * that stored copy. The update check started in onCreate can later send an intent with an exit
 * extra back here, and onNewIntent turns it into finish. Auto-looping starts in onResume and stops
 * in onPause.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.Statistics;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.HomePageConfig;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.fee.FeeSearchActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.registration.SequenceMainActivity;
import com.lanrelor.rubik.symptom.SymptomCheckActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.MedicineSearchActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.lanrelor.tjdsrmyy.R;
import com.pelvofen.httpclient.HttpContants;
import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.BK;
import zj.health.patient.utils.Toaster;

@Instrumented
public class HomeActivity extends Activity implements View.OnClickListener { 
    AutoLoopViewPager pager; 
    TextView headerText; 
    ImageButton loginButton;
    ImageView headerDot1;
    TableRow dots;

    /**
     * Adapter built in onCreate from the saved pictures; a successful refresh in onResume sets a
     * new adapter on the pager rather than reusing this one.
     */
    private HomePagerAdapter pagerAdapter;

    /**
     * Time in ms of the last back press that only showed the exit hint; it starts at 0, so the
     * first press always shows the hint.
     */
    private long lastBackPressTime;
    /**
     * Pager items read from HomePageConfig in onCreate and handed to the first adapter.
     */
    private SparseArray pageData = new SparseArray();

    private long autoLoopInterval = 50;
    /**
     * True until the first picture request is started, so later resumes skip the network unless no
     * pictures are saved.
     */
    private boolean needsRefresh = true;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_zhihui);

        pager = BK.findById(this, R.id.pager);
    	headerDot1 = BK.findById(this, R.id.home_header_dot_1);
    	loginButton = BK.findById(this, R.id.home_login);
    	headerText = BK.findById(this, R.id.home_header_text);
    	dots = BK.findById(this, R.id.dots);

        BK.findById(this, R.id.home_item_1).setOnClickListener(this);
        BK.findById(this, R.id.home_item_2).setOnClickListener(this);
        BK.findById(this, R.id.home_item_3).setOnClickListener(this);
        BK.findById(this, R.id.home_item_4).setOnClickListener(this);
        BK.findById(this, R.id.home_item_5).setOnClickListener(this);
        BK.findById(this, R.id.home_item_6).setOnClickListener(this);
        BK.findById(this, R.id.home_item_7).setOnClickListener(this);
        BK.findById(this, R.id.home_item_8).setOnClickListener(this);
        BK.findById(this, R.id.home_item_9).setOnClickListener(this);
        BK.findById(this, R.id.home_item_10).setOnClickListener(this);
        BK.findById(this, R.id.home_login).setOnClickListener(this);
        BK.findById(this, R.id.home_more).setOnClickListener(this);

        // The pager writes its page note into the header text and swaps these two drawables on the
        // dot views it keeps in dotViews.
        pager.setNoteText(headerText);
        pager.setFocused(R.drawable.bg_dot_focused);
        pager.setNormal(R.drawable.bg_dot_normal);
        
        // Loads whatever pictures an earlier refresh saved; showDots draws nothing for a count of
        // 0.
        HomePageConfig.loadPagerItems(this, pageData);
        pagerAdapter = new HomePagerAdapter(this, pageData);
        pager.setAdapter(pagerAdapter);
        
        showDots(HomePageConfig.getPicCount());

        pager.setChange(true);

        // Silent check: withMessage false shows no loading dialog, and its exit listener can route
        // back here through onNewIntent.
        UpdateUitl.checkUpdate(HomeActivity.this, false);

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Reached when this activity is started again while already on top; the update exit path sends
     * exit=true with SINGLE_TOP and CLEAR_TOP, so this instance closes itself.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getBooleanExtra("exit", false)) {
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
    	ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Resumes the looping that onPause stopped, but only when the pager is set to loop.
        if (pager.autoLoop) {
            pager.startAutoLoop();
        }

        // Refreshes on the first resume of this instance, or on any resume while the saved picture
        // count is 0.
        if (needsRefresh || HomePageConfig.getSavedPicCount(this) == 0) {
            AppHttpRequest request = new AppHttpRequest(this, new RequestCallback() {
            	
            	public final void handleMessage(Message message) {
           		
            	}

                public final void onStart() {

                }

                public final void onSuccess(final Object response) {
                	JSONObject json = (JSONObject) response;

                    SparseArray pages = new SparseArray();

                    HomePagerAdapter adapter;
                    // Old dot views are dropped before the new adapter is set, so the pager keeps
                    // none from the previous list.
                    pager.getDots().clear();

                    JSONArray arr = json.optJSONArray("list");
                    // The response list is saved first and then read back through loadPagerItems,
                    // so the pager shows the same stored form that onCreate uses next time.
                    HomePageConfig.saveTopPictures(getApplicationContext(), arr);
                    HomePageConfig.loadPagerItems(HomeActivity.this, pages);
                    
                    adapter = new HomePagerAdapter(HomeActivity.this, pages);
                    pager.setAdapter(adapter);
                    
                    // A missing list leaves the dot row as it was; an empty one does too, since
                    // showDots ignores 0.
                    if (arr != null) {
                    	showDots(arr.length());
                    }

                    adapter.notifyDataSetChanged();
                    pager.setChange(true);                
                }

                public final int getSuccessNotice() {
                    return 0;
                }

                public final int mapErrorCode(int errorCode) {
                    return 0;
                }

                public final Object parseResponse(JSONObject json) { return json; }
            });

            // Requests the home pictures for client type 0; parseResponse passes the JSONObject
            // through to onSuccess unchanged.
            request.apiName = "LB001";
            request.addParam("client_type", 0);
            request.start();

            // Cleared as soon as the request starts, not on success, so a failed request is
            // retried only while no pictures are saved.
            needsRefresh = false;
        }

        // The bottom user icon follows the login flag on every resume, so returning from login
        // updates it.
        if (AppContext.isLogin) {
            loginButton.setImageResource(R.drawable.ico_home_zhihui_bottom_user_select);
        } else {
            loginButton.setImageResource(R.drawable.ico_home_zhihui_bottom_user_unselect);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Returns the login flag; when it is false it also opens the configured login screen with
     * from=1, and callers then skip the feature they guard.
     */
    private boolean checkLogin() {
        boolean isLogin = AppContext.isLogin;
        if (!isLogin) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, AppConfig.loginActivity));
            intent.putExtra("from", 1);
            this.startActivity(intent);
        }
        
        return isLogin;
    }
    
    @Override
    protected void onPause() {   	
    	ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();     
        // Stops looping while hidden; onResume restarts it.
        pager.stopAutoLoop();
    }

    public void onClick(View v) {
    CrashTrail.getInstance().onClickEventEnter(v, this);
        // Tiles 1, 2, 3, 9 and 10 go through checkLogin; tiles 4 to 8 and the more button open
        // without login. Each tile records its own statistics event before starting its screen.
        switch (v.getId()) {
        case R.id.home_item_1: //预约挂号
            if (checkLogin())
            {
            	Statistics.onEvent("991201", "yygh");            	
                startActivity(new Intent(HomeActivity.this, RegisterNoteActivity.class));
            }
            break;
        case R.id.home_item_2: //查看报告
            if (checkLogin())
            {
               Statistics.onEvent("991301", "cbgd");
                
               String url;
               // The report page is a web page whose query carries the current session id, on the
               // test or live host depending on HttpContants.testServerEnabled; WebClientActivity
               // receives it with the title and type 1.
               if (HttpContants.testServerEnabled) {
                   url = "http://test.hospital.example/weixin/check.htm?action=index&user_session=" + AppContext.getSessionId();
               } else {
                   url = "https://hospital.example:8043/weixin/check.htm?action=index&user_session=" + AppContext.getSessionId();
               }

               String name = getString(R.string.report_title);

               Intent intent = new Intent(this, WebClientActivity.class);

               intent.putExtra("url", url);
               intent.putExtra("name", name);
               intent.putExtra("type", 1);
               this.startActivity(intent);
            }
            break;
        case R.id.home_item_3: //费用查询
        	if (checkLogin())
        	{
            	Statistics.onEvent("991101", "grzx");
            	
            	startActivity(new Intent(HomeActivity.this, FeeSearchActivity.class));
        	}
            break;
            
        case R.id.home_item_9://就诊查询
        	if (checkLogin())
        	{
            	Statistics.onEvent("991401", "jhcx");
	            startActivity(new Intent(HomeActivity.this, SequenceMainActivity.class));
        	}
            break;
            
        case R.id.home_item_5://医院导航
    	   Statistics.onEvent("990201", "yydh");
    	   startActivity(new Intent(this, HospitalWebDetailActivity.class)); 
        break;
        
    	case R.id.home_item_10: //药物查询
        	if (checkLogin())
        	{
            	Statistics.onEvent("992201", "ywcx");
	    	startActivity(new Intent(this,MedicineSearchActivity.class)); 
        	}
            break;
            
        case R.id.home_item_4://科室列表
     	   Statistics.onEvent("990101", "yyjs");

    	   startActivity(new Intent(this, DepartmentListActivity.class));
        break; 
               
            
        case R.id.home_item_6://症状自查
            Statistics.onEvent("990401", "zndz");
            
        	startActivity(new Intent(this, SymptomCheckActivity.class));        
        break;
            
        case R.id.home_item_7://健康资讯
  	        Statistics.onEvent("990501", "jkzx");
            
     	   startActivity(new Intent(this, ArticleTabCategroryActivity.class));         
        break;
        
        case R.id.home_item_8://疾病百科
	        Statistics.onEvent("990601", "jkbk");
	        
     	   startActivity(new Intent(this, HealthCategoryActivity.class));         
        break;

        case R.id.home_login:
        	Statistics.onEvent("991101", "grzx");
            // When functions are limited, the user button only shows a tip; otherwise it opens
            // login or the user center according to the current login flag.
            if (AppConfig.functionLimited) {
	            Toast.makeText(HomeActivity.this, R.string.function_tip, Toast.LENGTH_SHORT).show();
            } else {
            	if(!AppContext.isLogin)
                {
			        startActivity(new Intent(this, LoginActivity.class));
                }
		        else
		        {
	            	startActivity(new Intent(this, UserCenterActivity.class));  	
	            }
            }
        break;

        case R.id.home_more:
        	startActivity(new Intent(this, MoreMainActivity.class));
        break;
        }
    }

    /**
     * Two back presses within 3000 ms exit. With lastBackPressTime at 10000, a press at 11500 (gap
     * 1500) finishes, while one at 14000 (gap 4000) only records the time, shows the hint and
     * consumes the key. Other keys return false.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            long cur = System.currentTimeMillis();
            if (cur - lastBackPressTime >= 3000) {
                lastBackPressTime = cur;
                Toaster.show(HomeActivity.this, R.string.exit_tip);
                return true;
            }

            HomeActivity.this.finish();
        }
        
        return false;
    }

    /**
     * Rebuilds the dot row and pager.dotViews together, so index i in each refers to the same
     * ImageView, and the first dot starts focused. A count of 0 or less leaves the existing dots
     * as they are.
     */
    void showDots(int num) {
        if (num > 0) {
            dots.removeAllViews();
            pager.dotViews.clear();

            for (int i = 0; i < num; i++) {
                ImageView dot = new ImageView(HomeActivity.this);
                dot.setAdjustViewBounds(true);
                if (i == 0) {
                	dot.setImageResource(R.drawable.bg_dot_focused);
                } else {
                	dot.setImageResource(R.drawable.bg_dot_normal);
                }

                // Sizes are raw pixel values: each dot is 15 by 15 with a 7-pixel gap to its left,
                // so n dots take 22n pixels of width.
                TableRow.LayoutParams lp = new TableRow.LayoutParams(15, 15);
                lp.leftMargin = 7;
                lp.gravity = Gravity.CENTER_VERTICAL;
                dots.addView(dot, lp);
                pager.dotViews.add(dot);
            }
        }

    }
    
	@Override
	public void finish() {
		// Tracing is told after the activity is marked as finishing, which covers both the
		// back-key exit and the exit extra.
		super.finish();
		ActivityInfo.finishActivity(getClass().getName());
	}
	@Override
	public void onStart() {
		ActivityInfo.onStartTrace(getClass().getSimpleName());
		super.onStart();
		ActivityInfo.endStartTrace(getClass().getSimpleName());
	}
	@Override
    public void onStop(){
    	super.onStop();
    	ActivityInfo.stopActivity();
    }
}
