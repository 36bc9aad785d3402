package shaded.compress.archivers.core.impl.zip

typealias ZipWriter = org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream

// The reader calls entries(), which Commons Compress's ZipFile lacks; the JDK's ZipFile has it.
typealias ZipReader = java.util.zip.ZipFile
