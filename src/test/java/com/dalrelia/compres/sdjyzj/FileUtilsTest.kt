/*
 * Checks FileUtils against a temporary folder. renameFile returns success, the new name and the
 * new path, and keeps the old extension. Each refused request returns false with two nulls, shows
 * a toast naming the reason and leaves the file in place.
 */
package com.dalrelia.compres.sdjyzj

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.FileUtils
import java.io.File

class FileUtilsTest : AppTest() {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun renameKeepsExtension() {
        val file = tmp.newFile("report.pdf")
        val (ok, name, path) = FileUtils.renameFile(RuntimeEnvironment.getApplication(), file.path, "summary")
        assertTrue(ok)
        assertEquals("summary.pdf", name)
        assertEquals(File(tmp.root, "summary.pdf").absolutePath, path)
        assertFalse(file.exists())
    }

    @Test fun renameRefusesBadRequests() {
        val app = RuntimeEnvironment.getApplication()
        val file = tmp.newFile("a.txt")
        tmp.newFile("b.txt")
        // "b" is refused because the kept extension makes it b.txt, which the line above created;
        // "x:y" is refused as an illegal name.
        val cases = listOf(
            Pair(file.path, " ") to "路径或新文件名为空",
            Pair(file.path, "x:y") to "文件名不合法",
            Pair(file.path, "b") to "新文件已存在",
            Pair(File(tmp.root, "gone.txt").path, "c") to "文件不存在")
        for ((args, toast) in cases) {
            assertEquals(Triple(false, null, null), FileUtils.renameFile(app, args.first, args.second))
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        assertTrue(file.exists())
    }

    @Test fun extensionHelpers() {
        assertEquals("file", FileUtils.removeExtension("file.pdf"))
        // Only a dot in the last path segment counts, so the directory's dot is left alone;
        // getExtension returns only the last suffix.
        assertEquals("dir.v1/file", FileUtils.removeExtension("dir.v1/file"))
        assertEquals("gz", FileUtils.getExtension("x.tar.gz"))
        assertEquals("", FileUtils.getExtension("document"))
    }
}
