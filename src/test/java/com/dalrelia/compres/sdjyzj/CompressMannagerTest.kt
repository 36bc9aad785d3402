/*
 * Plain JUnit tests of CompressMannager. They cover a ZIP and 7z round trip, a missing source
 * file, and an archive entry that points above the target folder. Events records every callback,
 * and each test reads it right after compress or decompress returns.
 */
package com.dalrelia.compres.sdjyzj

import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager
import com.dalrelia.compres.sdjyzj.fileutils.CompressMannager.CompressFormat
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.zip.ZipFile

class CompressMannagerTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * A listener that only records what it is told: progress values in order, error messages, and
     * whether onComplete ran.
     */
    class Events : CompressMannager.ProgressListener {
        val progress = mutableListOf<Int>()
        val errors = mutableListOf<String>()
        var completed = false
        override fun onProgress(progress: Int) { this.progress += progress }
        override fun onComplete() { completed = true }
        override fun onError(error: String) { errors += error }
    }

    @Test fun compressesAndExtractsZipAnd7z() {
        // 1,024,000 bytes cycling through 0..250, so any corruption shows up in the byte
        // comparison after extraction.
        val big = tmp.newFile("big.bin").apply { writeBytes(ByteArray(1_024_000) { (it % 251).toByte() }) }
        // The folder holds a nested file, which checks that the directory structure survives under
        // the folder's own name.
        val folder = tmp.newFolder("docs")
        File(folder, "sub").mkdirs()
        File(folder, "sub/a.txt").writeText("inner text")
        // an upper-case .ZIP is still read as ZIP
        for ((format, ext) in listOf(CompressFormat.ZIP to "ZIP", CompressFormat.SEVEN_ZIP to "7z")) {
            // The loop yields out.ZIP and then out.7z; the upper-case name checks that the ZIP
            // format is still chosen.
            val archive = File(tmp.root, "out.$ext")
            val made = Events()
            CompressMannager.compress(listOf(big.path, folder.path), archive.path, format, made)
            assertTrue(made.completed)
            assertTrue(made.errors.isEmpty())
            assertTrue(made.progress.isNotEmpty())
            if (format == CompressFormat.ZIP) {
                val names = ZipFile(archive).use { z -> z.entries().toList().map { it.name } }
                // No entry name may appear twice in the ZIP.
                assertEquals(names.distinct(), names)
            }
            // Each format extracts into its own fresh folder, xZIP or x7z.
            val dest = tmp.newFolder("x$ext")
            val extracted = Events()
            CompressMannager.decompress(listOf(archive.path), dest.path, extracted)
            assertTrue(extracted.completed)
            assertArrayEquals(big.readBytes(), File(dest, "big.bin").readBytes())
            // Extraction recreates docs/sub/a.txt, so the source folder becomes a top-level entry.
            assertEquals("inner text", File(dest, "docs/sub/a.txt").readText())
        }
    }

    @Test fun missingSourceReportsError() {
        val events = Events()
        val archive = File(tmp.root, "none.zip")
        // A source path that does not exist gives exactly one error containing "does not exist",
        // and no archive file is left behind.
        CompressMannager.compress(listOf(File(tmp.root, "gone.txt").path), archive.path, CompressFormat.ZIP, events)
        assertTrue(events.errors.single().contains("does not exist"))
        assertFalse(archive.exists())
    }

    @Test fun entryOutsideTargetIsRefused() {
        val archive = tmp.newFile("evil.zip")
        // Writes a ZIP by hand: one entry name climbs out of the target folder, and one entry is
        // ordinary.
        ZipArchiveOutputStream(archive).use { zip ->
            for (name in listOf("../evil.txt", "ok.txt")) {
                zip.putArchiveEntry(ZipArchiveEntry(name))
                zip.write(name.toByteArray())
                zip.closeArchiveEntry()
            }
        }
        val dest = tmp.newFolder("dest")
        val events = Events()
        CompressMannager.decompress(listOf(archive.path), dest.path, events)
        // The escaping entry gives exactly one error naming it, and nothing is written above dest.
        // The ordinary entry is still extracted, and onComplete still runs.
        assertEquals(listOf("Failed to extract: ../evil.txt"), events.errors)
        assertFalse(File(tmp.root, "evil.txt").exists())
        assertEquals("ok.txt", File(dest, "ok.txt").readText())
        assertTrue(events.completed)
    }
}
