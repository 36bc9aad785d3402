/*
 * Opens the system share chooser for one local file. The MIME type comes from the caller's type
 * code, and for documents from the file extension. On Android 7.0 and later the file is passed as
 * a FileProvider content URI with read permission; earlier versions get a plain file URI. The
 * method returns true once the chooser starts. It returns false when the file is missing, after
 * showing a toast, or when any exception is thrown.
 */
package appcore.common.support.support.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtils {

    /**
     * @param context 上下文
     * @param type    1.音频，2.视频，3.图片，4，文件
     * @param file    分享文件
     * @return 是否已发起分享
     */
    public static boolean share(Context context, int type, File file) {
        try {
            Log.e("file path ", file.getAbsolutePath());

            if (file != null && file.exists()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0及以上系统
                    Uri uri = FileProvider.getUriForFile(context,
                            "com.dalrelia.compres.sdjyzj.fileprovider",
                            file);
                    // Grants read access on the content URI. The flag added to the intent further
                    // down passes the same permission to whichever app receives the share.
                    context.grantUriPermission("com.dalrelia.compres.sdjyzj", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
                // Type codes are 1 audio, 2 video, 3 image and 4 by extension. Any other code
                // leaves the intent without a MIME type.
                switch (type) {
                    case 3:
                        intent.setType("image/*");
                        break;
                    case 1:
                        intent.setType("audio/*");
                        break;
                    case 2:
                        intent.setType("video/*");
                        break;
                    case 4:
                        String fileName = file.getName();
                        // Takes the text after the last dot and lowercases it, so Report.DOCX
                        // gives docx. A name with no dot has lastIndexOf -1, so the whole name is
                        // used and usually falls through to the wildcard type.
                        String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                        switch (fileExt) {
                            case "doc":
                            case "docx":
                                intent.setType("application/msword");  // Word 文档
                                break;
                            case "xls":
                            case "xlsx":
                                intent.setType("application/vnd.ms-excel");  // Excel 表格
                                break;
                            case "ppt":
                            case "pptx":
                                intent.setType("application/vnd.ms-powerpoint");  // PowerPoint 幻灯片
                                break;
                            case "pdf":
                                intent.setType("application/pdf");  // PDF 文件
                                break;
                            case "txt":
                                intent.setType("text/plain");  // 纯文本文件
                                break;
                            case "zip":
                                intent.setType("application/zip");  // ZIP 压缩文件
                                break;
                            case "7z":
                                intent.setType("application/x-7z-compressed");  // 7z 压缩文件
                                break;
                            case "rar":
                                intent.setType("application/x-rar-compressed");  // RAR 压缩文件
                                break;
                            case "tar":
                                intent.setType("application/x-tar");  // TAR 压缩文件
                                break;
                            case "gz":
                                intent.setType("application/gzip");  // GZIP 压缩文件
                                break;
                            default:
                                intent.setType("*/*");  // 其他类型文件
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // NEW_TASK lets the chooser start from a non-activity context. setFlags replaces
                // all earlier flags, so the grant flag has to be added after it, not before.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "分享文件"));
                return true;
            } else {
                Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            // Any failure ends here and returns false without a toast. This includes a null file
            // or a file outside the provider's configured paths.
            e.printStackTrace();
            return false;
        }
    }
}
