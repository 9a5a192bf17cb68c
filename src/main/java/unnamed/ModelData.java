package unnamed;

public abstract class ModelData {
	static int cachedIndex;

	ModelData() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cm.<init>(").append(')').toString());
		}
	}

	/**
	 * The high 16 bits of the popped widget id select the script block for the op.
	 */
	static final void runScriptStringOp(ScriptState state, byte guard) {
		try {
			// pop the widget id off the int stack
			int widgetId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			CacheSettings.assignStringParam(ConfigStateLogin.getConfigEntry(widgetId, 149206585), ScriptHandler.scriptBlocks[widgetId >> 16], state, -1579587494);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cm.la(").append(')').toString());
		}
	}

	/**
	 * A non-String on top of the object stack fails the cast and is rethrown with this method's
	 * trace label.
	 */
	static final void printScriptString(ScriptState state, int guard) {
		try {
			// pop the top value off the object stack
			String text = (String) state.values[(state.count -= 1287635885) * 801282085];
			RemoteSource.reportPlayer(text, 1530851485);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cm.to(").append(')').toString());
		}
	}

	public static void install(Renderer renderer, int guard) {
		try {
			CacheCodec.textCodec = renderer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cm.m(").append(')').toString());
		}
	}

	/**
	 * Lays out each non-null widget whose parent matches parentId and clamps both scroll offsets.
	 * It descends into the widget's children only for one format.
	 */
	public static void updateWidgetTree(ComponentState[] widgets, int parentId, int parentWidth, int parentHeight, boolean forceUpdate, int guard) {
		try {
			for (int index = 0; index < widgets.length; ++index) {
				if (guard >= 60349058) {
					return;
				}
				ComponentState widget = widgets[index];
				if (widget != null && parentId == widget.parentId * 953152811) {
					DrawMode.updateWidgetBounds(widget, parentWidth, parentHeight, forceUpdate, -649607735);
					ModelUtil.computeLayout(widget, parentWidth, parentHeight, -1684802386);
					// clamp the scroll positions to the scrollable range
					if (-1808430477 * widget.scrollX > widget.tintColor * -1771269645 - widget.width * -1781842593) {
						widget.scrollX = widget.tintColor * 770538113 - widget.width * -1152882075;
					}

					if (-1808430477 * widget.scrollX < 0) {
						widget.scrollX = 0;
					}

					if (-1765307273 * widget.scrollY > widget.modelFileIdB * 980566539 - widget.height * 153031533) {
						if (guard >= 60349058) {
							throw new IllegalStateException();
						}
						widget.scrollY = widget.modelFileIdB * -438771699 - widget.height * -2038633413;
					}

					if (-1765307273 * widget.scrollY < 0) {
						widget.scrollY = 0;
					}

					if (-1441808923 * widget.formatVersion == 0) {
						if (guard >= 60349058) {
							throw new IllegalStateException();
						}
						NPCMasks.refreshInterfaceLayout(widgets, widget, forceUpdate, (byte) -61);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("cm.ki(").append(')').toString());
		}

	}

	/**
	 * The image index the first item icon of a text line gets (WidgetType.buildImageTags numbers
	 * its " <img=n>" tags from scriptDepth * 1585431727). Read with that multiplier; no line of
	 * the code assigns it.
	 */
	static int scriptDepth;

	/**
	 * Sets the local-time calendar that TimeFormatter.formatDate reads when the GMT calendar is not
	 * asked for; value is milliseconds since the epoch. The GMT branch does the same with
	 * client.calendar (ValueComparer.setCalendarTime).
	 */
	static void setCalendarTime(long value) {
		CalendarHolder.primaryCalendar.setTime(new java.util.Date(value));
	}
}
