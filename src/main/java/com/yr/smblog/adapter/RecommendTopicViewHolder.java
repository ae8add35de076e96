package com.yr.smblog.adapter;

import android.view.View;
import android.widget.TextView;

/**
*
* 热点话题列表中条目View标签实体
*
*/
final class RecommendTopicViewHolder extends IntHolder {
final RecommendTopicListAdapter owner;
/**
* 条目的颜色条
*/
View colorBar;
/**
* 话题标题TextView
*/
TextView titleView;
/**
* 微博数条TextView
*/
TextView countView;

/**
* 热点话题列表中条目View标签实体构造函数
*
* @param owner
*            热点话题列表适配器实例
* @param position
*            当前条目的位置
*/
public RecommendTopicViewHolder(RecommendTopicListAdapter owner, int position) {
super(position);
this.owner = owner;
}


}
