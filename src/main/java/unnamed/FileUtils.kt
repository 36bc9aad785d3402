/*
 * Renames files in place while keeping their original extension, and provides helpers for
 * splitting and checking file names. renameFile checks its inputs, reattaches the extension that
 * getExtension finds, checks the new name with isValidFileName, refuses to overwrite, then renames
 * the file and asks the media scanner to index the new path. Every failure returns (false, null,
 * null), and most failures also show a toast.
 */
package unnamed

import android.content.Context
import android.media.MediaScannerConnection

import java.io.File

import app.common.base.base.util.MessageToast

object FileUtils {


    /**
     * For example, /sdcard/a/report.pdf with newName "q1" gives (true, "q1.pdf",
     * "/sdcard/a/q1.pdf").
     */
    fun renameFile(context: Context, filePath: String, newName: String): Triple<Boolean,String?,String?> {
        if (filePath.isBlank() || newName.isBlank()){
            MessageToast.showMessage("路径或新文件名为空")
            return Triple( false,null,null)
        }


        val currentFile = File(filePath)

        if (!currentFile.exists()){
            MessageToast.showMessage("文件不存在")
            return Triple( false,null,null)
        }
        // A file with no parent directory cannot be renamed in place, so this case fails without a
        // toast.
        val directory = currentFile.parent?:return Triple( false,null,null)

        val fileName = currentFile.name
        var newFileName = newName

        val extension = getExtension(fileName)

        // A name with a dot gets its old extension back, so the caller passes newName without one.
        if(extension.isNotEmpty()){
            newFileName = "$newName.$extension"
        }


        val newFile = File(directory, newFileName)


        if (!isValidFileName(newFileName)){
            MessageToast.showMessage("文件名不合法")
            return Triple( false,null,null)
        }


        if (newFile.exists()){
            MessageToast.showMessage("新文件已存在")
            return Triple( false,null,null)
        }


        val isSuccess = currentFile.renameTo(newFile)
        if (isSuccess){
            // 强制刷新 媒体扫描器
            MediaScannerConnection.scanFile(context, arrayOf(newFile.absolutePath), null, null)
            return Triple( true,newFileName,newFile.absolutePath)

        }else{
            return Triple( false,null,null)
        }

    }


    /**
     * 去除文件名的扩展名（如果有的话）
     * 例如：
     * - "file.pdf" -> "file"
     * - "image.png" -> "image"
     * - "document" -> "document"
     * - "folder/" -> "folder/" （空扩展名不处理）
     */
    fun removeExtension(fileName: String): String {
        if (fileName.isBlank()){
            return fileName
        }
        val lastSlashIndex = fileName.lastIndexOf('/')
        val lastDotIndex = fileName.lastIndexOf('.')
        return if (lastDotIndex != -1) {
            // A dot before the last slash belongs to a directory, so "dir.v2/file" comes back
            // unchanged.
            if (lastSlashIndex == -1 || lastDotIndex >= lastSlashIndex) {
                fileName.substring(0, lastDotIndex)
            } else {
                fileName
            }
        } else {
            fileName
        }
    }





    /**
     * 校验文件名是否合法
     * @param fileName 需要校验的文件名
     * @return Boolean 文件名合法返回 true，否则返回 false
     *
     * 校验规则：
     * 1. 文件名不能为空
     * 2. 不能包含以下特殊字符：\ / : * ? " < > |
     */
    fun isValidFileName(fileName: String): Boolean {
        if (fileName.isBlank()) return false

        val illegalChars = "[\\\\/:*?\"<>|]".toRegex()  // 正则表达式匹配非法字符
        return !illegalChars.containsMatchIn(fileName)
    }



    /**
     * 获取文件后缀名
     * 规则：
     * 1. 找到最后一个.的位置（因为文件名可能包含多个点）
     * 2. 返回.之后的部分
     * 3. 如果没有点，返回空字符串
     */
    fun getExtension(s: String): String {

        val index = s.lastIndexOf('.')
        return if (index >= 0) {
            // Takes everything after the last dot, so "archive.tar.gz" gives "gz" and "name."
            // gives an empty string.
            s.substring(index + 1)  // +1是为了跳过点号
        } else {
            ""  // 没有扩展名
        }

    }


}
