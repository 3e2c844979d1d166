package com.ixnovio.platform.api.dashboard;

public class Dashboard {

	public static void showDashboardButton() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public static void hideDashboardButton() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public static void launchUserProfile() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public static void launchFeedbackPage() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public static void launchCustomServiceChatRoom() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public static void launchSystemMessage() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}
}
