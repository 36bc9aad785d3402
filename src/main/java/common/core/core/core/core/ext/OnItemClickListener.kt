package common.core.core.core.core.ext

typealias OnItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener
