/*
 * Exercises the 我 profile screen against the backend fixture. It covers the load and its retry,
 * edits to the phone, birthday and nickname, contact management with sending the account's card,
 * and a new avatar from the album or the camera. open and answer both end in settleLong, because
 * each edit goes to the backend on other threads before the screen shows it. answer pairs with the
 * click that started the album or camera activity and replies RESULT_OK with the given data.
 */
package app.conversation

import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile screen (我): its rows and their edits, the nickname, the contacts and the account's card. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : StartedScreen() {
    /**
     * Six rounds of 150 ms, just under a second in all.
     */
    private fun settleLong() = repeat(6) {
        Thread.sleep(150L)
        Screen.settle()
    }

    private fun open() {
        click("我")
        settleLong()
    }

    /**
     * While the backend is down, the screen shows 资料加载失败 with 重试 and none of the rows. Once it is
     * back, the retry shows the rows and the button goes.
     */
    @Test
    fun theRowsShowOnceAFailedLoadIsRetried() {
        backend.outage(true)
        open()
        assertTrue(screen().contains("资料加载失败") && shows("重试"))
        assertFalse(shows("手机号"))
        backend.outage(false)
        click("重试")
        settleLong()
        assertTrue(shows("生日") && shows("手机号") && shows("邮箱"))
        assertFalse(shows("重试"))
    }

    @Test
    fun thePhoneIsChangedAndTheBirthdaySetThenCleared() {
        open()
        click("手机号")
        // The third argument names the box the text is typed into.
        Screen.type(root, "13800138000", "手机号")
        click("保存")
        settleLong()
        assertTrue(shows("13800138000"))
        click("生日")
        Screen.type(root, "1990", "年")
        Screen.type(root, "5", "月")
        Screen.type(root, "20", "日")
        click("确定")
        settleLong()
        // Year, month and day typed as 1990, 5 and 20 come back as 1990-05-20, with the month
        // zero-padded.
        assertTrue(shows("1990-05-20"))
        // Clicking the shown date opens the editor again, and 清除生日 there removes the date.
        click("1990-05-20")
        click("清除生日")
        settleLong()
        assertFalse(shows("1990-05-20"))
    }

    @Test
    fun theNicknameIsEditedAndSaved() {
        open()
        click("修改昵称")
        Screen.type(root, "晓晓", "新昵称")
        click("保存昵称")
        settleLong()
        // After saving, the new nickname shows and the 保存昵称 button is gone.
        assertTrue(shows("昵称：晓晓"))
        assertFalse(shows("保存昵称"))
    }

    @Test
    fun aContactIsRemovedAnotherFoundAndAddedAndTheCardSent() {
        open()
        // Removing a contact takes a second, confirming click.
        click("删除张三", "确定删除")
        settleLong()
        assertFalse(shows("张三"))
        click("添加联系人")
        // A contact is found by account ID and added, which replaces the search result with a
        // removal entry.
        Screen.type(root, "c3d4e5f6-a7b8-4c9d-8e1f-2a3b4c5d6e7f", "对方账号ID")
        click("查找")
        settleLong()
        assertTrue(shows("找到：王五"))
        click("添加")
        settleLong()
        assertTrue(shows("删除王五"))
        assertFalse(shows("找到：王五"))
        // Choosing the group as target and confirming sends the account's card, which then shows
        // there as [名片].
        click("发给：周末爬山群", "确定")
        settleLong()
        assertTrue(shows("已发送林晓的名片") && shows("[名片] 林晓"))
    }

    /** Answers the activity started last (the album or the camera) as done, with data. */
    private fun answer(data: android.content.Intent?) {
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        // Takes the intent of the last activity started for a result and replies RESULT_OK, so it
        // must follow the click that launched the album or camera.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, data)
        settleLong()
    }

    @Test
    fun anAlbumImageBecomesTheAvatarAndAnotherFileIsRefused() {
        open()
        val notes = java.io.File(activity.cacheDir, "notes.txt").apply { writeText("text") }
        click("从相册换头像")
        answer(android.content.Intent().setData(android.net.Uri.fromFile(notes)))
        // A .txt pick is refused with a message and the avatar stays unset. The .jpg pick is
        // accepted although its content is only text.
        assertTrue(shows("保存失败：请选择图片作为头像") && shows("头像：未设置"))
        val photo = java.io.File(activity.cacheDir, "me.jpg").apply { writeText("photo") }
        click("从相册换头像")
        answer(android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        assertTrue(shows("头像：已设置"))
    }

    @Test
    fun aCameraPhotoBecomesTheAvatarOnceTheCameraIsAllowedAndItsFileIsDeleted() {
        open()
        click("拍照换头像")
        // The first click only asks for CAMERA. After the grant, a second click starts the camera.
        assertTrue(org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.CAMERA))
        org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        click("拍照换头像")
        // The camera replies with no data, so the photo is written to avatar_capture.jpg in
        // cacheDir beforehand. That file must be gone once the avatar is set.
        val capture = java.io.File(activity.cacheDir, "avatar_capture.jpg").apply { writeText("photo") }
        answer(null)
        assertTrue(shows("头像：已设置"))
        assertFalse(capture.exists())
    }
}
