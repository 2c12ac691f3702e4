/*
 * Sorts public orders so the most recent activity comes first, with ties broken by the later
 * placedAt.
 */
package com.cylania.follow.model;

import java.util.Comparator;

public class PublicOrderComparator implements Comparator<PublicOrder> {
	@Override
	public int compare(PublicOrder p1, PublicOrder p2) {
		long p1Max = getMaxTimeForOrder(p1);
		long p2Max = getMaxTimeForOrder(p2);

		// Arguments are swapped to give descending order.
		int result = Long.valueOf(p2Max).compareTo(Long.valueOf(p1Max));
		if (result == 0) {
			return p2.getPlacedAt().compareTo(p1.getPlacedAt());
		} else {
			return result;
		}
	}

	/**
	 * Latest of executedAt and lastCommentPostedAt, so a new comment moves an older order up.
	 */
	private long getMaxTimeForOrder(PublicOrder order) {
		if (null == order.getLastCommentPostedAt()) {
			return order.getExecutedAt().getTime();
		} else {
			return Math.max(order.getExecutedAt().getTime(), order.getLastCommentPostedAt().getTime());
		}
	}

}
