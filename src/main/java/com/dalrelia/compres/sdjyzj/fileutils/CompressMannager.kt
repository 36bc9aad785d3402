/*
 * Compresses files and folders into ZIP or 7z archives and extracts them again, reporting progress
 * through a ProgressListener. compress and decompress are the public entry points: they pick the
 * format, catch any exception and turn it into onError, and call onComplete only when nothing was
 * thrown. Writing walks each source recursively, writing a directory entry before that directory's
 * contents. It passes a running byte offset down so that progress is measured against the total
 * size of all sources, which is computed up front. Extraction checks every entry name against the
 * target folder before writing, and getCompressDir and getDecompressDir create and return the
 * default output folders.
 */
package com.dalrelia.compres.sdjyzj.fileutils

import android.os.Build
import android.os.Environment
import com.dalrelia.compres.sdjyzj.app.ZZWJMyApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.Deflater
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream
import java.util.zip.ZipFile
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.apache.commons.compress.archivers.zip.Zip64Mode
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry

/**
 * A singleton whose only fields are the two constant relative folder paths, so calls share no
 * mutable state beyond the listener each caller passes in.
 */
object CompressMannager {

    /**
     * Relative tail appended to the shared Download folder by getCompressDir; it starts and ends
     * with a separator so it can be concatenated directly.
     */
    private val compressDir: String = File.separator + "unzipHelper" + File.separator + "compress" + File.separator

    /**
     * Relative tail appended to the storage base chosen in getDecompressDir.
     */
    private val decompressDir: String = File.separator + "unzipHelper" + File.separator + "decompress" + File.separator

    /**
     * Callbacks may fire several times per run: onError can be reported for single entries while
     * the run continues, and onComplete follows whenever no exception escaped.
     */
    interface ProgressListener {
        fun onProgress(progress: Int)  // 进度从0到100
        fun onComplete()
        fun onError(error: String)
    }

    enum class CompressFormat {
        ZIP,        // 普通ZIP格式
        SEVEN_ZIP   // 7z格式
    }

    /**
     * Extracts a standard ZIP with java.util.zip, entry by entry. A failing entry is deleted and
     * reported, and the loop moves on; only errors opening or iterating the archive are rethrown
     * to decompress.
     */
    private fun unzipFile(zipFilePath: String, destPath: String, listener: ProgressListener?) {
        val destDir = File(destPath)
        destDir.mkdirs()

        val zipFile = File(zipFilePath)
        val totalSize = zipFile.length()

        try {
            ZipFile(zipFile).use { zip ->
                val entries = zip.entries()

                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    // Entries whose resolved path leaves destDir give null and are skipped rather
                    // than written.
                    val file = resolveEntryFile(destDir, entry.name)
                    if (file == null) {
                        listener?.onError("Failed to extract: ${entry.name}")
                        continue
                    }

                    if (entry.isDirectory) {
                        file.mkdirs()
                    } else {
                        // 确保父目录存在
                        file.parentFile?.mkdirs()

                        // Each entry copy starts its progress offset at 0 and measures against the
                        // archive's on-disk size, so the reported percentage is relative to that
                        // one entry's bytes.
                        try {
                            zip.getInputStream(entry).use { input ->
                                FileOutputStream(file).use { output ->
                                    BufferedInputStream(input, 8192).use { bis ->
                                        BufferedOutputStream(output, 8192).use { bos ->
                                            copyStream(bis, bos, totalSize, 0L, listener)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // 如果发生错误，删除已创建的文件
                            file.delete()
                            listener?.onError("Failed to extract: ${entry.name}")
                        }
                    }
                }
                zip.close()
            }

        } catch (e: Exception) {
            listener?.onError("Failed to compress file: ${e.message}")
            throw e
        }
    }

    /**
     * 解析归档条目在目标目录中的位置，超出目标目录时返回null
     */
    private fun resolveEntryFile(destDir: File, entryName: String): File? {
        // Both paths are canonicalised so that ".." segments and symlinks are resolved before the
        // comparison.
        val base = destDir.canonicalFile
        val target = File(base, entryName).canonicalFile
        // Requiring the trailing separator stops a sibling such as /data/outside from matching
        // base /data/out. For example, the entry "../x" under /data/out resolves to /data/x, fails
        // the check and yields null.
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        // The entry equal to the base itself (for example "." or "") is allowed and maps to
        // destDir.
        return if (target == base || target.path.startsWith(prefix)) target else null
    }

    fun getDecompressDir(): String {
        var unzipHelperDir = ""
        // On API levels above Q the app-specific external files folder is used; older levels use
        // the root of shared external storage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            unzipHelperDir = ZZWJMyApplication.instance.getExternalFilesDir(null)?.absolutePath + decompressDir  // 这里存放解压后的文件

        } else {
            val sdCardPath: File = Environment.getExternalStorageDirectory()
            unzipHelperDir = sdCardPath.path + decompressDir
        }
        val baseDir = File(unzipHelperDir)
        // mkdirs is only attempted when the folder is missing; its result is not checked, so the
        // returned path may still not exist.
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        return unzipHelperDir
    }

    fun getCompressDir(): String {
        // A fixed path under the primary shared storage's Download folder, used on every API
        // level.
        val compressPath = "/storage/emulated/0/Download$compressDir"
        if (!File(compressPath).exists()) {
            File(compressPath).mkdirs()
        }
        return compressPath
    }


    /**
     * 递归添加目录到归档
     * @param directory 要添加的目录
     * @param parentPath 父路径
     * @param zipOut 归档输出
     * @param totalSize 总文件大小（用于计算进度）
     * @param processedSize 已处理的大小（用于计算进度）
     * @param listener 进度监听器
     */
    @Throws(IOException::class)
    private fun addDirectoryToZip(
        directory: File,
        parentPath: String,
        zipOut: SevenZOutputFile,
        totalSize: Long,
        processedSize: Long,
        listener: ProgressListener?
    ) {
        // Any failure is reported with the directory name and then rethrown, so compressToSevenZip
        // deletes the partial archive.
        try {
            // 添加目录条目
            if (parentPath.isNotEmpty()) {
                // The 7z directory entry takes the trailing slash. A source whose name is empty,
                // such as a filesystem root, gets no entry of its own and its children go in at
                // top level.
                zipOut.putArchiveEntry(zipOut.createArchiveEntry(directory, "$parentPath/"))
                zipOut.closeArchiveEntry()
            }

            // 递归处理目录中的所有文件和子目录
            val files = directory.listFiles()
            // Local running offset: it starts at the caller's processedSize and grows by each
            // child's byte size, so siblings report progress continuing from each other.
            var currentProcessedSize = processedSize
            // listFiles returns null for unreadable folders, in which case nothing is added.
            files?.forEach { file ->
                val newPath = if (parentPath.isEmpty()) {
                    file.name
                } else {
                    "$parentPath/${file.name}".replace("\\", "/")
                }

                if (file.isDirectory) {
                    // 递归添加子目录
                    addDirectoryToZip(file, newPath, zipOut, totalSize, currentProcessedSize, listener)
                    // The whole subtree's file bytes are added because the recursive call does not
                    // return how much it wrote.
                    currentProcessedSize += calculateTotalSize(file)
                } else {
                    // 添加文件
                    addFileToZip(file, newPath, zipOut, totalSize, currentProcessedSize, listener)
                    // The offset moves after each file or subfolder is written, so the next
                    // sibling's progress starts where this one ended.
                    currentProcessedSize += file.length()
                }
            }

        } catch (e: Exception) {
            listener?.onError("Failed to process directory: ${directory.name}")
            throw e
        }
    }


    /**
     * 压缩文件和文件夹到ZIP
     * @param sourcePaths 要压缩的文件/文件夹路径列表
     * @param destPath 目标ZIP文件路径
     * @param listener 进度监听器
     */
    @Throws(IOException::class)
    fun compressToZip(sourcePaths: List<String>, destPath: String, listener: ProgressListener?) {
        // 首先检查所有源文件/文件夹是否存在
        val files = sourcePaths.map { File(it) }
        // return exits compressToZip entirely, so no archive file is created when any source is
        // missing.
        files.forEach { file ->
            if (!file.exists()) {
                listener?.onError("Source file/folder does not exist: ${file.path}")
                return
            }
        }

        // 计算总大小
        val totalSize = files.sumOf { calculateTotalSize(it) }
        var processedSize = 0L

        try {
            // 创建ZIP文件和输出流
            FileOutputStream(destPath).use { fos ->
                ZipArchiveOutputStream(BufferedOutputStream(fos, 8192)).use { zipOut ->
                    // 设置压缩级别和启用Zip64
                    zipOut.setLevel(Deflater.BEST_COMPRESSION)
                    // Zip64Mode.Always writes Zip64 fields for every entry, so archives and
                    // entries over 4 GiB need no separate handling.
                    zipOut.setUseZip64(Zip64Mode.Always)

                    // 处理每个源文件/文件夹
                    files.forEach { file ->
                        if (file.isDirectory) {
                            // 处理目录
                            addDirectoryToArchive(file, file.name, zipOut, totalSize, processedSize, listener)
                        } else if (file.isFile) {
                            // 处理文件
                            addFileToArchive(file, file.name, zipOut, totalSize, processedSize, listener)
                        }
                        // Advancing after each top-level source lets the next source's progress
                        // start at the bytes already counted, e.g. with sources of 1000 and 2000
                        // bytes, the second starts at 1000 of 3000.
                        processedSize += calculateTotalSize(file)
                    }

                    // 完成ZIP归档
                    zipOut.finish()
                    // finish writes the central directory; it must come before the streams are
                    // closed for the ZIP to be readable.
                    zipOut.flush()
                }
            }
        } catch (e: Exception) {
            // Any failure removes the partly written archive before the exception reaches
            // compress.
            File(destPath).delete()
            throw e
        }
    }

    /**
     * 复制流并报告进度，完成后关闭两个流
     */
    @Throws(IOException::class)
    private fun copyStream(
        input: InputStream,
        output: OutputStream,
        totalSize: Long,
        processedSize: Long,
        listener: ProgressListener?
    ) {
        val buffer = ByteArray(8192)
        var bytesRead: Int
        // processedSize is the offset of bytes already counted before this stream, so the
        // percentage continues from that point.
        var currentTotalSize = processedSize
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
            currentTotalSize += bytesRead
            // Progress fires only when the running count is an exact multiple of 1000. With full
            // 8192-byte reads from offset 0, that happens every 125 reads, at 1,024,000 bytes.
            if (currentTotalSize % 1000 == 0L) {
                // The result is clamped to 0 to 100 because the denominator can be smaller than
                // the bytes counted.
                val progress = (currentTotalSize.toDouble() / totalSize * 100).toInt()
                listener?.onProgress(progress.coerceIn(0, 100))
            }
        }
        input.close()
        output.close()
        output.flush()
    }

    /**
     * 计算文件/文件夹的总大小
     */
    private fun calculateTotalSize(file: File): Long {
        // A regular file is measured directly. Anything else is walked, counting only regular
        // files, so directories add nothing themselves and a missing path gives 0.
        return if (file.isFile) {
            file.length()
        } else {
            var size = 0L
            file.walkTopDown().forEach { if (it.isFile) size += it.length() }
            size
        }
    }

    /**
     * 添加文件到ZIP归档
     */
    @Throws(IOException::class)
    private fun addFileToArchive(
        file: File,
        entryPath: String,
        zipOut: ZipArchiveOutputStream,
        totalSize: Long,
        processedSize: Long,
        listener: ProgressListener?
    ) {
        try {
            // The entry is given the file's length before it is opened.
            val entry = ZipArchiveEntry(entryPath).apply {
                size = file.length()
            }
            zipOut.putArchiveEntry(entry)

            file.inputStream().use { input ->
                BufferedInputStream(input, 8192).use { bis ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var fileProcessedSize = 0L
                    // Bytes go straight into the open entry, which the stream deflates at the
                    // level set in compressToZip.
                    while (bis.read(buffer).also { bytesRead2 -> bytesRead = bytesRead2 } != -1) {
                        zipOut.write(buffer, 0, bytesRead)
                        fileProcessedSize += bytesRead
                        // 更新进度
                        val currentTotalSize = processedSize + fileProcessedSize
                        // The percentage is the global position across all sources: the offset
                        // passed in plus this file's bytes so far.
                        val progress = (currentTotalSize.toDouble() / totalSize * 100).toInt()
                        // 已处理字节数为1000的倍数时更新进度，避免过于频繁的回调
                        if (currentTotalSize % 1000 == 0L) {
                            listener?.onProgress(progress.coerceIn(0, 100))
                        }
                    }
                }
            }
            // Closing the entry finalises its CRC and sizes; it must happen before the next
            // putArchiveEntry.
            zipOut.closeArchiveEntry()
        } catch (e: Exception) {
            listener?.onError("Failed to compress file: ${file.name}")
            throw e
        }
    }

    /**
     * 添加目录到ZIP归档
     */
    @Throws(IOException::class)
    private fun addDirectoryToArchive(
        dir: File,
        parentPath: String,
        zipOut: ZipArchiveOutputStream,
        totalSize: Long,
        processedSize: Long,
        listener: ProgressListener?
    ) {
        // ZIP directory entries are marked by a trailing slash in their name.
        val path = if (parentPath.isEmpty()) "" else "$parentPath/"
        // 创建目录条目
        if (parentPath.isNotEmpty()) {
            // Directory entries are written outside the try, so a failure here is not reported
            // with the directory name before it propagates.
            val dirEntry = ZipArchiveEntry("$path")
            zipOut.putArchiveEntry(dirEntry)
            zipOut.closeArchiveEntry()
        }

        try {
            // 处理目录中的所有文件和子目录
            val files = dir.listFiles()
            var currentProcessedSize = processedSize

            files?.forEach { file ->
                val newPath = if (parentPath.isEmpty()) {
                    file.name
                } else {
                    "$parentPath/${file.name}".replace("\\", "/")
                }

                if (file.isDirectory) {
                    // 递归处理子目录，其目录条目由递归调用写入
                    addDirectoryToArchive(file, newPath, zipOut, totalSize, currentProcessedSize, listener)
                    // The subtree's bytes are added after the recursion so the next sibling starts
                    // at the correct offset.
                    currentProcessedSize += calculateTotalSize(file)
                } else {
                    // 添加文件
                    addFileToArchive(file, newPath, zipOut, totalSize, currentProcessedSize, listener)
                    currentProcessedSize += file.length()
                }
            }
        } catch (e: Exception) {
            listener?.onError("Failed to process directory: ${dir.name}")
            throw e
        }
    }

    /**
     * 压缩文件和文件夹
     * @param sourcePaths 要压缩的文件/文件夹路径列表
     * @param destPath 目标文件路径
     * @param format 压缩格式（ZIP或7Z）
     * @param listener 进度监听器
     */
    fun compress(
        sourcePaths: List<String>,
        destPath: String,
        format: CompressFormat,
        listener: ProgressListener?
    ) {
        try {
            // Both branches throw on write failures, so onComplete below is reached only when
            // compression did not throw.
            when (format) {
                CompressFormat.ZIP -> compressToZip(sourcePaths, destPath, listener)
                CompressFormat.SEVEN_ZIP -> compressToSevenZip(sourcePaths, destPath, listener)
            }
            listener?.onComplete()
        } catch (e: Exception) {
            // Exceptions are reported, not rethrown, so callers learn of failure only through the
            // listener.
            e.printStackTrace()
            listener?.onError(e.message ?: "Compression failed")
        }
    }


    /**
     * 添加文件到归档
     * @param file 要添加的文件
     * @param entryName 归档条目名称
     * @param zipOut 归档输出
     * @param totalSize 总文件大小（用于计算进度）
     * @param processedSize 已处理的大小（用于计算进度）
     * @param listener 进度监听器
     */
    @Throws(IOException::class)
    private fun addFileToZip(
        file: File,
        entryName: String,
        zipOut: SevenZOutputFile,
        totalSize: Long,
        processedSize: Long,
        listener: ProgressListener?
    ) {
        try {
            // createArchiveEntry copies the file's name and attributes into the 7z entry under
            // entryName.
            val entry = zipOut.createArchiveEntry(file, entryName)
            zipOut.putArchiveEntry(entry)

            // 使用缓冲流优化IO性能
            FileInputStream(file).use { fis ->
                BufferedInputStream(fis, 8192).use { bis ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var fileProcessedSize = 0L

                    while (bis.read(buffer).also { bytesRead = it } != -1) {
                        // SevenZOutputFile buffers and compresses the written bytes into the entry
                        // opened above.
                        zipOut.write(buffer, 0, bytesRead)
                        fileProcessedSize += bytesRead

                        // 更新进度
                        val currentTotalSize = processedSize + fileProcessedSize
                        val progress = (currentTotalSize.toDouble() / totalSize * 100).toInt()

                        // 已处理字节数为1000的倍数时更新进度，避免过于频繁的回调
                        if (currentTotalSize % 1000 == 0L) {
                            listener?.onProgress(progress.coerceIn(0, 100))
                        }
                    }
                }
            }

            // Each entry must be closed before the next putArchiveEntry or before finish.
            zipOut.closeArchiveEntry()

        } catch (e: Exception) {
            listener?.onError("Failed to compress file: ${file.name}")
            throw e
        }
    }

    /**
     * 解压归档文件
     * @param zipFilePath 归档文件路径
     * @param destPath 目标路径
     * @param listener 进度监听器
     */
    private fun extractZipFile(zipFilePath: String, destPath: String, listener: ProgressListener?) {
        // Reads a 7z archive with SevenZFile. Entries are streamed in order, because read returns
        // data of the entry most recently returned by getNextEntry.
        val destDir = File(destPath)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        val zipFile = File(zipFilePath)
        // The archive is opened before the try, so an open failure is thrown directly to
        // decompress without the onError below; once opened, the finally always closes it.
        val zis = SevenZFile(zipFile)

        // Progress compares uncompressed bytes written with the archive's compressed size on disk,
        // so values above 100 are possible and get clamped.
        val totalSize = zipFile.length()

        try {
            // Shared across all entries, so progress accumulates over the whole archive.
            var processedSize = 0L
            val buffer = ByteArray(8192)

            while (true) {
                // A null entry means the archive is exhausted.
                val entry = zis.getNextEntry() ?: break
                // Same containment check as unzipFile: entries that would land outside destDir are
                // skipped.
                val file = resolveEntryFile(destDir, entry.name)
                if (file == null) {
                    listener?.onError("Failed to extract: ${entry.name}")
                    continue
                }

                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    // 确保父目录存在
                    file.parentFile?.mkdirs()

                    try {
                        FileOutputStream(file).use { fos ->
                            BufferedOutputStream(fos, 8192).use { bos ->
                                var bytesRead: Int
                                // read returns -1 at the end of the current entry, not the end of
                                // the archive.
                                while (zis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                                    bos.write(buffer, 0, bytesRead)
                                    processedSize += bytesRead
                                    // 更新进度
                                    if (processedSize % 1000 == 0L) {
                                        val progress = (processedSize.toDouble() / totalSize * 100).toInt()
                                        listener?.onProgress(progress.coerceIn(0, 100))
                                    }
                                }
                                bos.flush()
                            }
                        }

                    } catch (e: Exception) {
                        // 如果发生错误，删除已创建的文件
                        file.delete()
                        listener?.onError("Failed to extract: ${entry.name}")
                    }
                }
            }
        } catch (e: Exception) {
            listener?.onError("Failed to compress file: ${e.message}")
            throw e
        } finally {
            zis.close()
        }
    }

    /**
     * 解压文件
     * @param sourcePaths 要解压的文件列表（通常为一个ZIP或7Z文件）
     * @param destPath 目标路径
     * @param listener 进度监听器
     */
    fun decompress(
        sourcePaths: List<String>,
        destPath: String,
        listener: ProgressListener?
    ) {
        try {
            sourcePaths.forEach { path ->
                val ext = path.substringAfterLast(".")
                if (ext.equals("zip", ignoreCase = true)) {
                    unzipFile(path, destPath, listener)
                } else {
                    extractZipFile(path, destPath, listener)
                }
            }

            // onComplete follows even if individual entries were reported through onError and
            // skipped.
            listener?.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e.message ?: "Decompression failed")
        }
    }

    /**
     * Mirrors compressToZip but writes with SevenZOutputFile, which uses its own default
     * compression method.
     */
    @Throws(IOException::class)
    private fun compressToSevenZip(sourcePaths: List<String>, destPath: String, listener: ProgressListener?) {
        // 首先检查所有源文件/文件夹是否存在
        val files = sourcePaths.map { File(it) }
        // A missing source stops the method before any archive file is created.
        files.forEach { file ->
            if (!file.exists()) {
                listener?.onError("Source file/folder does not exist: ${file.path}")
                return
            }
        }


        // 计算总大小
        val totalSize = files.sumOf { calculateTotalSize(it) }
        // processedSize only grows after each top-level source finishes, and the recursive helpers
        // take a copy of it as their starting offset.
        var processedSize = 0L

        try {
            // use closes the writer; finish is called first so the archive headers are written
            // while it is still open.
            SevenZOutputFile(File(destPath)).use { writer ->
                // 处理每个源文件/文件夹
                files.forEach { file ->
                    if (file.isDirectory) {
                        // 处理目录
                        addDirectoryToZip(file, file.name, writer, totalSize, processedSize, listener)
                    } else if (file.isFile) {
                        // 处理文件
                        addFileToZip(file, file.name, writer, totalSize, processedSize, listener)
                    }
                    // The offset moves by the source's full file size whether it was a file or a
                    // folder.
                    processedSize += calculateTotalSize(file)
                }
                // 完成归档
                writer.finish()
            }
        } catch (e: Exception) {
            // A partial 7z file is deleted on failure so no unreadable archive is left at
            // destPath.
            File(destPath).delete()
            throw e
        }
    }

}
