/*
 * Checks stand-alone SDK rules under Robolectric, each test building what it needs: money
 * conversion and division, manifest meta reading, file permissions, role data without a user id,
 * the night-hour window, hosts-string parsing and splash sequencing. Tests that change
 * process-wide state, such as the default time zone, restore it in finally.
 */
package com.miviren.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miviren.commonsdk.platform.WFExtDataListenerImpl;
import com.miviren.commonsdk.utils.PlatformFactory;
import com.miviren.commonsdk.utils.WFUtils;
import com.miviren.commonsdk.xintiao.HttpUtil;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The rules the SDK works by: money units, the role data keys, the night hours of the
 * anti-addiction check, the hosts format and the splash order.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void moneyKeepsFenAndConvertsYuan() {
        // 12.5 yuan must be held as 1250 fen and read back as 12.5 yuan.
        WFMoney money = WFMoney.createFromRMBYuan(new BigDecimal("12.5"));
        assertEquals(0, new BigDecimal("1250").compareTo(money.valueOfRMBFen()));
        assertEquals(0, new BigDecimal("12.5").compareTo(money.valueOfRMBYuan()));
        // BigDecimal equals also compares scale, so 1000/300 must come back exactly as 3.3 and 2/3
        // as 0.67.
        assertEquals(new BigDecimal("3.3"), WFMoney.createFromRMBFen(new BigDecimal(1000)).divide(WFMoney.createFromRMBFen(new BigDecimal(300))));
        assertEquals(new BigDecimal("0.67"), WFMoney.createFromRMBFen(new BigDecimal(2)).divide(WFMoney.createFromRMBFen(new BigDecimal(3))));
        // Dividing by a plain number keeps 34 significant digits: 1000 fen / 3 gives 333 followed
        // by 31 more threes.
        assertEquals(new BigDecimal("333.3333333333333333333333333333333"),
                WFMoney.createFromRMBFen(new BigDecimal(1000)).divide(new BigDecimal(3)).valueOfRMBFen());
    }

    @Test
    public void manifestMetaThatIsMissingIsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test manifest gives channel 101001, but has no product code, so reading it must
        // throw.
        assertEquals("101001", WFUtils.getChannel(activity));
        assertThrows(IllegalStateException.class, () -> WFUtils.getProductCode(activity));
    }

    @Test
    public void modifyPermissionLetsOthersReadButNotWrite() throws Exception {
        // The folder name holds a space, so the permission change must cope with one in the path.
        File file = new File(Files.createTempDirectory("game files").toFile(), "update.apk");
        assertTrue(file.createNewFile());
        assertTrue(WFUtils.modifyPermission(file));
        // rwxr-xr-x lets group and others read and execute, but not write.
        assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath())));
    }

    @Test
    public void roleDataWithoutUserIdReachesTheChannelButKeepsNoId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Creates the channel platform first, so setExtData has one to log through.
        PlatformFactory.getInstance(activity);
        JSONObject json = new JSONObject(ChannelSdkTest.roleJson(""));
        json.remove("userid");
        ShadowLog.clear();
        new WFExtDataListenerImpl().setExtData(activity, json.toString());
        List<String> channel = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WFPlatform")) {
            channel.add(item.msg);
        }
        assertEquals(1, channel.size());
        // serverId must appear as zoneId, and the missing userid as an empty userId at the end of
        // the line.
        assertTrue(channel.get(0).contains("roleId=roleId-v") && channel.get(0).contains("zoneId=serverId-v") && channel.get(0).endsWith("userId="));
        assertFalse(activity.getSharedPreferences("kzw_sdkwsqw2", 0).contains("zhhy_userid"));
    }

    @Test
    public void nightHoursRunFromTenPmToEightAm() {
        TimeZone previous = TimeZone.getDefault();
        // UTC makes the seconds argument a time of day: 22*3600 is 22:00:00 (inside), one second
        // less is 21:59:59 (outside), 28799 is 07:59:59 (inside), 28800 is 08:00 (outside).
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertTrue(HttpUtil.isCurrentInTimeScope2(22 * 3600));
            assertFalse(HttpUtil.isCurrentInTimeScope2(22 * 3600 - 1));
            assertTrue(HttpUtil.isCurrentInTimeScope2(8 * 3600 - 1));
            assertFalse(HttpUtil.isCurrentInTimeScope2(8 * 3600));
        } finally {
            TimeZone.setDefault(previous);
        }
    }

    @Test
    public void hostsStringBecomesASortedMap() {
        // Keys come out ordered, so 1 precedes 2 even though the input lists 2 first.
        assertEquals("{1=a.example, 2=b.example}", WFUtils.string2Map("{2=b.example,1=a.example}").toString());
    }

    @Test
    public void splashThatFailsToLoadIsSkipped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout background = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        KZSplashSequence sequence = new KZSplashSequence();
        // This asset does not exist, so the sequence must move on to the resource splash.
        sequence.addSplash(new WFAssetSpash(background, image, "no-such-splash.png"));
        sequence.addSplash(new WFResSplash(background, image, android.R.drawable.star_big_on));
        List<String> finished = new ArrayList<>();
        sequence.play(activity, () -> finished.add("done"));
        // Polls like ChannelSdkTest.await, for at most about 10 s, until a drawable is shown.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            new CountDownLatch(1).await(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() != null && finished.isEmpty());
        // The finish callback must fire once the shown splash's SHOW_TIME has passed on the
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WFBaseImageSplash.SHOW_TIME));
        assertEquals(List.of("done"), finished);
    }
}
