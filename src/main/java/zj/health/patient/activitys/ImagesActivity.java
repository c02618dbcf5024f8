/*
 * Full-screen pager over an array of image URLs, opened at a given index, with a header that shows
 * either a single image's title or a current/total counter. Fields come from the launching intent
 * on first creation and from the saved bundle afterwards, and onSaveInstanceState saves them
 * again.
 */
package zj.health.patient.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.resource.R;
import com.lanrelor.rubik.report.adapter.ReportPhotosViewPagerAdapter;
import com.pelvofen.widget.HackyViewPager;

import com.github.frankiesardo.icepick.bundle.Bundles;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class ImagesActivity extends BaseActivity {
    String[] urls;
    int position, count;
    String title;

    HeaderView header;
    HackyViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_images);
        // Intent extras are read only on first creation; after recreation the bundle values are
        // used instead.
        if (savedInstanceState == null) {
            urls = getIntent().getStringArrayExtra("urls");
            position = getIntent().getIntExtra("position", 0);
            title = getIntent().getStringExtra("title");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        pager = (HackyViewPager) findViewById(R.id.pager);

        header = new HeaderView(this);

        pager.setAdapter(new ReportPhotosViewPagerAdapter(this, urls));
        pager.setCurrentItem(position);
        // A missing urls extra gives count 0. One image with a non-empty title shows the title;
        // otherwise the index is shown 1-based, so position 2 of 5 reads 3/5.
        count = urls == null ? 0 : urls.length;
        if (count == 1 && title != null && !"".equals(title)) {
            header.setTitle(title);
        } else {
            header.setTitle((position + 1) + "/" + count);
        }
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {CrashTrail.getInstance().onPageSelectedEnter(position, ImagesActivity.class);
            	
                // The parameter hides the field position, so only the header changes and the saved
                // position stays at the starting one.
                header.setTitle((position + 1) + "/" + count);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
