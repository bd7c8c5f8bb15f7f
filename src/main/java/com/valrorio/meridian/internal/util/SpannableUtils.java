/*
 * Builds styled text by appending pieces and bracketing ranges with pushSpan and popSpan, which
 * work as a stack. pushSpan records the current length as a start. popSpan applies the newest span
 * from that start to the current end, so spans nest like tags. build closes any spans still open
 * at the final end and returns the builder itself.
 */
package com.valrorio.meridian.internal.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpannableUtils {
	private static final class SpanRecord {
		final Object span;
		final int start;

		public SpanRecord(int start, Object span) {
			this.start = start;
			this.span = span;
		}
	}
	
	private final SpannableStringBuilder builder = new SpannableStringBuilder();
	private final Deque<SpanRecord> openSpans = new ArrayDeque<>();
	
	public SpannableUtils append(String text) {
		builder.append(text);
		return this;
	}
	
	public CharSequence build() {
		while (!openSpans.isEmpty()) {
			popSpan();
		}
		return builder;
	}

	public SpannableUtils popSpan() {
		// Calling this with no open span throws, because removeLast fails on an empty deque.
		SpanRecord record = openSpans.removeLast();
		builder.setSpan(record.span, record.start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return this;
	}

	public SpannableUtils pushSpan(Object span) {
		openSpans.addLast(new SpanRecord(builder.length(), span));
		return this;
	}


	public SpannableUtils append(CharSequence ch) {
		builder.append(ch);
		return this;
	}


	public SpannableUtils append(char ch) {
		builder.append(ch);
		return this;
	}

	public SpannableUtils append(int number) {
		builder.append(String.valueOf(number));
		return this;
	}


}
