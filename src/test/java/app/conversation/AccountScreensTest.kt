/*
 * Robolectric tests of the account screens reached from the account tab: identity verification
 * with photos from the album or the camera, the invite code, signed-in devices and the screenshot
 * setting. The album picker is answered by writing a small file to the cache and returning its
 * file Uri as the result of the activity the screen started. The tests then check the screen text,
 * the clipboard, toasts, stored settings and the window flags.
 */
package app.conversation

import android.Manifest
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screens from the home screen: identity, invite code, devices and security settings. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest : StartedScreen() {
    /** Waits for what goes out over HTTP on other threads to come back. */
    private fun settleLong() = repeat(8) {
        Thread.sleep(150L)
        Screen.settle()
    }

    /** Answers the open album picker with a small file. */
    private fun pick(name: String) {
        // The picked file is written to the cache directory first, so the returned Uri points at
        // real bytes.
        val file = java.io.File(activity.cacheDir, name)
        file.writeBytes("picked $name".toByteArray())
        val shadow = shadowOf(activity)
        // nextStartedActivityForResult takes the intent the picker click started, so pick has to
        // follow a click that opened the album.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(file)))
        settleLong()
    }

    private fun fill(name: String, number: String) {
        Screen.type(root, name, "姓名")
        Screen.type(root, number, "身份证号")
    }

    @Test
    fun theIdentityIsSubmittedWithBothPhotosFromTheAlbum() {
        click("我", "实名认证")
        settleLong()
        // The number has 18 digits, so it passes the length rule.
        fill("林晓", "110105199003071239")
        click("人像面", "从相册选择")
        pick("front.jpg")
        click("国徽面", "从相册选择")
        pick("back.jpg")
        click("同意认证协议", "提交认证")
        settleLong()
        // Passing screen() as the message shows the whole screen text when the check fails.
        assertTrue(screen(), shows("认证状态：审核中"))
    }

    @Test
    fun theIdentityRulesRefuseABadNameNumberOrDate() {
        click("我", "实名认证", "同意认证协议")
        // A name made of a Latin letter and a digit is refused by the name rule, even though the
        // number is valid.
        fill("A1", "110105199003071239")
        click("提交认证")
        settleLong()
        assertTrue(screen(), shows("姓名要和证件上的一致"))
        // With 17 digits, the number fails the length rule first.
        fill("林晓", "11010519900307123")
        click("提交认证")
        settleLong()
        assertTrue(screen(), shows("请输入 18 位居民身份证号，末位可为 X"))
        // This number has 18 digits, but its date part, 20230230, names a day that February lacks,
        // so only the number check can refuse it.
        fill("林晓", "110105202302301238")
        click("提交认证")
        settleLong()
        assertTrue(screen(), shows("身份证号不对，核对一下再提交"))
    }

    @Test
    fun aRefusedCameraPermissionShowsTheDeniedDialog() {
        click("我", "实名认证", "人像面", "拍照")
        Screen.settle()
        // The result -1 is a denial of the camera permission under the screen's own request code,
        // so the next tap on the camera shows the denied dialog instead of asking again.
        activity.onRequestPermissionsResult(AccountScreens.PERMISSION_REQUEST, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        click("人像面", "拍照")
        Screen.settle()
        assertTrue(screen(), shows("相机权限已被拒绝，请在系统设置中允许"))
    }

    @Test
    fun theInviteCodeIsChanged() {
        click("我", "邀请码")
        settleLong()
        // An 8-digit code that does not start with 0 is accepted by the backend.
        Screen.type(root, "20261217", "新邀请码")
        click("修改邀请码")
        settleLong()
        assertTrue(screen(), shows("当前邀请码：20261217"))
        click("复制邀请码")
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("20261217", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // A leading 0 is refused before any request is sent, which is why a single settle is
        // enough here.
        Screen.type(root, "01234567", "新邀请码")
        click("修改邀请码")
        Screen.settle()
        assertTrue(screen(), shows("邀请码必须是 8 位数字，且首位不能为 0"))
    }

    @Test
    fun anotherDeviceIsSignedOut() {
        click("我", "登录设备")
        settleLong()
        // The device row is clicked first, then sign-out and the confirmation.
        click("iPad", "下线", "确认")
        settleLong()
        assertFalse(screen(), shows("iPad"))
        // The device this test runs on stays in the list, marked as the current one.
        assertTrue(shows("本机 Android（本机）"))
    }

    @Test
    fun theScreenshotSettingIsSaved() {
        click("我", "安全设置", "允许截屏：开")
        Screen.settle()
        assertTrue(screen(), shows("允许截屏：关"))
        // The setting is stored as the string "false" rather than as a boolean.
        assertEquals("false", activity.viewModel().app.settings().getString("security_screenshots_allowed", null))
    }

    @Test
    fun leavingTheEditorDropsItsPhotosAndAllowsScreenshotsAgain() {
        click("我", "安全设置", "允许截屏：开", "返回", "实名认证")
        Screen.settle()
        // 8192 is the window's FLAG_SECURE bit. It is set while the identity editor is open
        // because screenshots were just turned off.
        assertTrue(activity.window.attributes.flags and 8192 != 0)
        click("人像面", "从相册选择")
        pick("front.jpg")
        click("返回")
        Screen.settle()
        // Leaving the editor has to clear that bit and drop the photo that was already picked.
        assertEquals(0, activity.window.attributes.flags and 8192)
        assertTrue(activity.viewModel().identityEditor.identity.images.isEmpty())
    }

    @Test
    fun aCodeIsPastedWithoutItsSpaces() {
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)!!
        // The clip has spaces at both ends and one in the middle, and only the eight digits may
        // reach the field.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("code", " 2026 1218 "))
        click("我", "邀请码", "粘贴")
        Screen.settle()
        assertTrue(screen(), shows("20261218"))
    }

    @Test
    fun theRegionShowsAsTheCurrentAddress() {
        click("我", "实名认证", "使用中国大陆居民身份证")
        Screen.settle()
        assertTrue(screen(), shows("当前地址") && shows("中国"))
    }
}
