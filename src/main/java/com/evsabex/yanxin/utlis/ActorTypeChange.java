/*
 * Maps an index to the category name at that position in SysInfo.actorFlag's content list, and
 * returns null while actorFlag is unset. An index outside that list throws
 * IndexOutOfBoundsException.
 */
package com.evsabex.yanxin.utlis;

import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorFlag;

import java.util.List;

/**
 * 基本功能：将演员标签服务端返回的数据进行转换
 */
public class ActorTypeChange {
	public static String typeChange(int position) {
		String type = null;
		if (SysInfo.actorFlag != null) {
			List<ActorFlag.Content> typeList = SysInfo.actorFlag.getContent();
			ActorFlag.Content actorType = typeList.get(position);
			type = actorType.getCategoryname();
		}
		return type;
	}
}
