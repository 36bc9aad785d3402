package shaded.compress.archivers.core.impl.sevenzip

typealias ArchiveWriter = org.apache.commons.compress.archivers.sevenz.SevenZOutputFile

typealias ArchiveReader = org.apache.commons.compress.archivers.sevenz.SevenZFile
