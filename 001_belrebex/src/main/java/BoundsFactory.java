package unnamed;
/**
 * Static helpers with three jobs: pairwise name matching, recursive drawing of a component tree
 * through ScriptConstants.renderer, and small script operations that read and write a ScriptState
 * int stack. No instances are made; every member is used through the class.
 */
public final class BoundsFactory {
	/**
	 * A name that starts with this prefix is matched by exact name, and its paired value is then
	 * ignored.
	 */
	static final String HASH_PREFIX = "#";

	// Names starting with '#' are compared directly; otherwise the paired values are compared.
	public static final boolean matchKeyedNames(String name, String value, String otherName, String otherValue) {
		if ((null == name) || (null == otherName)) {
			return false;
		}
		// One prefixed name is enough to switch to name comparison. A prefixed name can never
		// equal an unprefixed one, so a mixed pair always returns false.
		if (name.startsWith(HASH_PREFIX) || otherName.startsWith(HASH_PREFIX)) {
			return name.equals(otherName);
		}
		return value.equals(otherValue);
	}
	/**
	 * Every attempt to construct the class throws Error, so no instance can exist.
	 */
	BoundsFactory() throws Throwable
	{
		throw new Error();
	}
	/**
	 * Uses the same rule as matchKeyedNames. Null names give false, a '#'-prefixed name on either
	 * side compares the names, and otherwise the non-null value is compared with otherValue.
	 */
	public static final boolean matchLabelNames(String name, String value, String otherName, String otherValue) {
		if ((null == name) || (null == otherName)) {
			return false;
		}
		if (name.startsWith(HASH_PREFIX) || otherName.startsWith(HASH_PREFIX)) {
			return name.equals(otherName);
		}
		return value.equals(otherValue);
	}
	/**
	 * Same three-step rule as matchKeyedNames. value must be non-null whenever neither name starts
	 * with HASH_PREFIX.
	 */
	public static final boolean matchTaggedNames(String name, String value, String otherName, String otherValue) {
		if ((null == name) || (null == otherName)) {
			return false;
		}
		if (name.startsWith(HASH_PREFIX) || otherName.startsWith(HASH_PREFIX)) {
			return name.equals(otherName);
		}
		return value.equals(otherValue);
	}
	/**
	 * Same three-step rule as matchKeyedNames. Changing one of these four methods does not change
	 * the others, so keep them in step if the rule must stay shared.
	 */
	public static final boolean matchIdentifiedNames(String name, String value, String otherName, String otherValue) {
		if ((null == name) || (null == otherName)) {
			return false;
		}
		if (name.startsWith(HASH_PREFIX) || otherName.startsWith(HASH_PREFIX)) {
			return name.equals(otherName);
		}
		return value.equals(otherValue);
	}
	/**
	 * Draws every component in the array whose parent value equals groupId. It also draws the
	 * selected component when groupId is -1412584499. Container components (formatVersion 0)
	 * recurse into their children with the clip narrowed to their own box and with offsets reduced
	 * by their scroll. A clipIndexOverride of -1 makes each matched component take a fresh clip
	 * slot. Any other value is passed down so that a whole subtree shares its ancestor's slot in
	 * componentDrawn and childVisible.
	 */
	public static final void drawWidgetTree(ComponentState[] components, int groupId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int clipIndexOverride, boolean flag, byte unused) {
		// The clip is set to the caller's bounds on entry. Many branches below change the clip and
		// then restore it with the same four values, so each sibling starts with the same clip.
		ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
		for (int index = 0; index < components.length; ++index)
		{
			ComponentState component = components[index];
			// Null slots are skipped. A component is taken either because it belongs to groupId or
			// because it is the selected component during the -1412584499 pass.
			if (null != component && (groupId == component.parentId * 953152811 || groupId == -1412584499 && client.selectedComponent == component))
			{
				int clipIdx;
				// At the top level the component's screen box, offset plus position and width by
				// height, is written into the clipRects slot at the current clip count. clipIdx is
				// then the raised dirtyRectCount value minus one.
				if (-1 == clipIndexOverride)
				{
					client.clipRects[client.clipCount * -345926691].setBounds(offsetX + component.modelOffsetY * -1957521863, component.yPos * 174415915 + offsetY, -1781842593 * component.width, component.height * 153031533);
					clipIdx = (client.dirtyRectCount += 638868597) * -345926691 - 1;
				}
				else
				{
					// The recursive calls at 230, 233 and 238 pass the container's clipIdx here,
					// so nested children mark the same componentDrawn entry as their container.
					clipIdx = clipIndexOverride;
				}
				// The clip index and the current cycle are stored on the component, so later code
				// can tell which slot and which frame last drew it.
				component.clipIndex = clipIdx * 1167762681;
				component.renderCycle = client.cycle * 2035676841;
				// A hidden component is skipped together with all of its children, because the
				// recursion into children happens inside this block.
				if (!client.isComponentHidden(component))
				{
					// A non-zero ambient value first runs a layout pass, before the position
					// fields are read below.
					if (-1296219589 * component.ambient != 0)
					{
						Pipeline.layoutComponent(component, 893782013);
					}
					// The draw position is the parent's offset plus the component's own position.
					// The x term comes from the modelOffsetY field, the same term used for the
					// clip rect at 57.
					int drawX = -1957521863 * component.modelOffsetY + offsetX;
					int drawY = 174415915 * component.yPos + offsetY;
					// alpha works as transparency: 0 is opaque, and later draws use 255 - (alpha &
					// 255) as opacity.
					int alpha = -644975513 * component.spotIntensity;
					// With alphaLimited set, transparency is capped at 127 when the component has
					// non-zero settings flags or is a container. Example: alpha 200 becomes 127,
					// and the draw then uses opacity 128.
					if (client.alphaLimited && (0 != client.getComponentSettings(component).packedFlags * 1458128309 || -1441808923 * component.formatVersion == 0) && alpha > 127)
					{
						alpha = 127;
					}
					if (client.selectedComponent == component)
					{
						// Outside the -1412584499 pass, a selected component whose swapId matches
						// one of the ComponentState seeds is not drawn here. Its array and offsets
						// are saved in static fields instead, and the loop moves to the next
						// component.
						if (-1412584499 != groupId && (ComponentState.nextId * -630296507 == component.swapId * 1569725283 || 1569725283 * component.swapId == ComponentState.defaultSeed * -613575225 || client.getComponentSettings(component).isSelected((byte) 3) && 1960098459 *ComponentState.seedY != 1569725283 * component.swapId))
						{
							RenderConstants.savedComponents = components;
							LocType.dragOriginX = -2081651191 * offsetX;
							BatchedSpriteRenderer.batchCount = 681242237 * offsetY;
							continue;
						}
						// While dragging, the component follows the mouse, shifted by the point
						// where the press began. The result is clamped to the client bounds.
						if (client.dragEnabled && client.mouseHeld)
						{
							int mouseX = ScreenSize.mouseInput.getX(1879633832);
							int mouseY = ScreenSize.mouseInput.getY(1258186165);
							mouseX -=-626345085 * client.mouseDownX;
							mouseY -= client.mouseDownY * -1959150443;
							// The left clamp assigns scrollMinX, not boundsLeft. The right clamp
							// moves the box so its right edge sits on boundsLeft + boundsWidth.
							// Example: bounds 0 and 500, width 100, mouseX 450 gives 400.
							if (mouseX < 1376331095 * client.boundsLeft)
							{
								mouseX = client.scrollMinX * 1376331095;
							}
							if (mouseX + component.width * -1781842593 > 1376331095 * client.boundsLeft + client.boundsWidth * -292342793)
							{
								mouseX = 1376331095 * client.boundsLeft + client.boundsWidth * -292342793 - component.width * -1781842593;
							}
							// The same clamping runs vertically. The top test uses boundsTop but
							// assigns scrollMinY. The bottom test keeps y plus height within
							// boundsTop + boundsHeight.
							if (mouseY < client.boundsTop * -1443927931)
							{
								mouseY = -1443927931 * client.scrollMinY;
							}
							if (153031533 * component.height + mouseY > 59068733 * client.boundsHeight + -1443927931 * client.boundsTop)
							{
								mouseY = client.boundsTop * -1443927931 + client.boundsHeight * 59068733 - 153031533 * component.height;
							}
							// When the settings select it, rectangles that overlap the dragged box
							// are flagged at the clamped position, before the draw position is
							// replaced.
							if (client.getComponentSettings(component).isSelected((byte) -16))
							{
								ObjectFactoryExtension.flagOverlappingRects(mouseX, mouseY, component.width * -1781842593, 153031533 * component.height, (byte) 27);
							}

							// The drawn position follows the mouse only when swapId differs from
							// the seedY value. Otherwise the box stays where the layout placed it.
							if (component.swapId * 1569725283 != ComponentState.seedY * 1960098459)
							{
								drawX = mouseX;
								drawY = mouseY;
							}
						}
						// When swapId matches defaultSeed, the selected component is drawn at
						// about half opacity: 255 - 128 = 127.
						if (-613575225 * ComponentState.defaultSeed == 1569725283 * component.swapId)
						{
							alpha = 128;
						}
					}
					int clipX1;
					int clipY1;
					int clipX2;
					int clipY2;
					// formatVersion 2 keeps the parent's clip unchanged. All other formats
					// intersect their own box with the parent clip.
					if (2 == -1441808923 * component.formatVersion)
					{
						clipX1 = clipLeft;
						clipY1 = clipTop;
						clipX2 = clipRight;
						clipY2 = clipBottom;
					}
					else
					{
						int right = component.width * -1781842593 + drawX;
						int bottom = 153031533 * component.height + drawY;
						// Lines (format 9) get one extra pixel on the right and bottom, so an end
						// point on the box edge stays inside the clip.
						if (-1441808923 * component.formatVersion == 9)
						{
							++right;
							++bottom;
						}
						// These lines intersect the box with the clip. Example: drawX 10, width 50
						// and clipRight 40 give clipX1 = max(10, clipLeft) and clipX2 = 40.
						clipX1 = drawX > clipLeft ? drawX : clipLeft;
						clipY1 = drawY > clipTop ? drawY : clipTop;
						clipX2 = right < clipRight ? right : clipRight;
						clipY2 = bottom < clipBottom ? bottom : clipBottom;
					}
					// An empty intersection skips both the drawing and the recursion into
					// children, so content scrolled fully out of view costs nothing.
					if (clipX1 < clipX2 && clipY1 < clipY2)
					{
						// A non-zero ambient value selects one of the special renderers below.
						// Each recognised value draws and then continues with the next component,
						// skipping the format-based drawing. Unrecognised values fall through to
						// the generic path.
						if (-1296219589 * component.ambient != 0)
						{
							// The selection frame is drawn inside pushState and popState, and the
							// clip is restored afterwards. The component is skipped even when
							// canDrawEffects is false, so nothing else is drawn for it in that
							// case.
							if (ComponentState.actionSelectionFrame * 1991762665 == -1296219589 * component.ambient || -1296219589 * component.ambient == -1257032117 * ComponentState.actionSelectionFrameAlt)
							{
								if (client.canDrawEffects)
								{
									ScriptConstants.renderer.pushState();
									SettingType.drawSelectionFrame(drawX, drawY, -1781842593 * component.width, 153031533 * component.height, -1296219589 * component.ambient == -1257032117 * ComponentState.actionSelectionFrameAlt, -613076649);
									Direction.applyToEntities(clipIdx, clipX1, clipY1, clipX2, clipY2, drawX, drawY, -29117752);
									ScriptConstants.renderer.popState();
									ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
									// Marking componentDrawn at the clip slot records that this
									// slot was painted in this pass.
									client.componentDrawn[clipIdx] = true;
								}
								continue;
							}
							// The minimap runs only when client.mode is 0. A format-5 component
							// whose media is not yet available is skipped, not drawn empty.
							if (component.ambient * -1296219589 == -1325921477 * ComponentState.actionMinimap && -599691003 * client.mode == 0)
							{
								if (-1441808923 * component.formatVersion == 5 && component.getMedia(ScriptConstants.renderer, 700044210) == null)
								{
									continue;
								}
								// The audio source is stopped before the minimap is drawn, and the
								// clip is reset because drawMinimap may change it.
								MusicPlayer.audioSource.stop(1258162113);
								PoolableNode.drawMinimap(ScriptConstants.renderer, component, drawX, drawY, 1992792535);
								ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (-1296219589 * component.ambient == 2032925877 * ComponentState.actionInputField)
							{
								IntParser.drawInputField(ScriptConstants.renderer, drawX, drawY, component, 1682625564);
								continue;
							}
							if (component.ambient * -1296219589 == ComponentState.actionSlider * -1030156931)
							{
								// The slider's last argument is textureId modulo 64. Java's %
								// keeps the sign of the dividend, so a negative product gives a
								// value from -63 to 0.
								DefinitionHolder.drawSlider(ScriptConstants.renderer, drawX, drawY, component, component.textureId * -1123262883 % 64, -602803516);
								continue;
							}
							if (component.ambient * -1296219589 == -106860297 * ComponentState.actionCheckbox)
							{
								// The checkbox is drawn only once its media is available. Without
								// media the component is skipped silently.
								if (component.getMedia(ScriptConstants.renderer, 640126903) != null)
								{
									ScriptConstants.renderer.pushState();
									IntParser2.drawCheckbox(component, drawX, drawY, (byte) -118);
									ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
								}
								continue;
							}
							// The loading and progress renderers use the box size only, and both
							// mark componentDrawn so their slot counts as painted.
							if (-1296219589 * component.ambient == ComponentState.actionLoadingProgress * -1662499763)
							{
								LoadState2.drawLoadingProgress(ScriptConstants.renderer, drawX, drawY,  -1781842593  * component.width, 153031533 * component.height, (short)19926);
								client.componentDrawn[clipIdx] = true;
								ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (-1296219589 * component.ambient == ComponentState.actionProgressBar * -2071214957)
							{
								ProgressBarRenderer.drawProgressBar(ScriptConstants.renderer, drawX, drawY, component.width * -1781842593, component.height * 153031533, 1666373187);
								client.componentDrawn[clipIdx] = true;
								ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
								continue;
							}
							if (-1296219589 * component.ambient == -601431841 * ComponentState.actionDebugOverlay)
							{
								// The debug overlay is skipped unless at least one of the two
								// debug info flags is set.
								if (!client.debugInfoA && !client.debugInfoB)
								{
									continue;
								}
								OggMediaDecoder.drawDebugOverlay(drawX, drawY, component, -1990706238);
								client.componentDrawn[clipIdx] = true;
								continue;
							}
						}
						// Containers draw their children before any overlay. First comes the same
						// array filtered by this component's packedId, then its own
						// childComponents, then any interface opened on it. Parent links must form
						// a tree: a component whose packedId matches its own parent value would
						// recurse without end.
						if (-1441808923 * component.formatVersion == 0)
						{
							// The 3D viewport is sized to the viewport dimensions before the
							// children are drawn, so the children render over it.
							if (component.ambient * -1296219589 == -2077878049 * ComponentState.actionViewport)
							{
								ScriptConstants.renderer.setViewport(0, 0, ViewportState.viewportWidth * 1466617077, client.viewportHeight * -2099024843);
							}
							// Children get the narrowed clip and an origin moved by the scroll
							// values. Example: drawX 100 with scrollX 30 places a child at x 0 on
							// screen at 70. The container's clipIdx is passed down as the
							// override.
							drawWidgetTree(components, component.packedId * -1460120143, clipX1, clipY1, clipX2, clipY2, drawX - -1808430477 * component.scrollX, drawY - -1765307273 * component.scrollY, clipIdx, flag, (byte) 120);
							if (component.childComponents != null)
							{
								drawWidgetTree(component.childComponents, -1460120143 * component.packedId, clipX1, clipY1, clipX2, clipY2, drawX - component.scrollX * -1808430477, drawY - -1765307273 * component.scrollY, clipIdx, flag, (byte)120);
							}
							// openInterfaces is keyed by the container's packedId. A hit draws
							// that interface's own component set inside this container's clip.
							InterfaceContext interfaceContext = (InterfaceContext) client.openInterfaces.get(-1460120143 * component.packedId);
							if (null != interfaceContext)
							{
								ArrayAllocator.drawInterfaceContext(interfaceContext.contextId * 294889953, clipX1, clipY1, clipX2, clipY2, drawX - -1808430477 * component.scrollX, drawY - -1765307273 * component.scrollY, clipIdx, 120973844);
							}
							// After the viewport's children, pending renderer work is flushed. The
							// map region is refreshed when gameState is 12.
							if (-1296219589 * component.ambient == ComponentState.actionViewport * -2077878049)
							{
								if (ScriptConstants.renderer.isAvailable())
								{
									ScriptConstants.renderer.flush();
									if (1169669643 * client.gameState == 12)
									{
										ClientFlags2.refreshMapRegion(drawX, drawY, -1781842593 * component.width, 153031533 * component.height, 1227306623);
									}
								}
								// In mode 3 a coloured overlay is filled over the clipped
								// viewport. By default it uses the target colour fields on client.
								if (-599691003 * client.mode == 3)
								{
									int transAlpha = -1711487061 * client.colourAlpha;
									int transRed = client.colourRed * -1693485595;
									int transGreen = client.colourGreen * 1476489059;
									int transBlue = 637293975 * client.colourBlue;
									// During a fade, t = (cycle - start) / (end - start) blends
									// each channel from a start colour held in other static fields
									// to the target. Example: start 100, end 200, cycle 150 gives
									// t 0.5, so a start alpha of 0 and a target of 200 give 100.
									if (client.cycle < client.fadeEndCycle * 208538125)
									{
										// Blend between the start and target overlay colours over the transition period.
										float t = 1.0F * (float) (client.cycle - client.fadeStartCycle * 2060267723) / (float) (client.fadeEndCycle * 208538125 - 2060267723 * client.fadeStartCycle);
										transAlpha = (int) ((1.0F - t) * (float) (1484606951 * ScriptModes.pendingFlags) + -1711487061 * client.colourAlpha * t);
										transRed = (int) ((float) (-1693485595 * client.colourRed) * t + -179602603 * UnusedCounterHolder.unusedCounter * (1.0F - t));
										transGreen = (int) ((float) (-1608056107 * VarpTransmitStore.unusedCounterA) * (1.0F - t) + t * (float) (client.colourGreen * 1476489059));
										transBlue = (int) ((float) (637293975 * client.colourBlue) * t + (1.0F - t) * (float) (AnimationFrame.sharedCounter * -167565093));
									}
									// A fully transparent result skips the fill. The channels are
									// packed as alpha<<24 | red<<16 | green<<8 | blue.
									if (transAlpha > 0)
									{
										ScriptConstants.renderer.fillRectColor(clipX1, clipY1, clipX2 - clipX1, clipY2 - clipY1, transAlpha << 24 | transRed << 16 | transGreen << 8 | transBlue, -2133484625);
									}
								}
							}
							// The clip is restored after the container's children and overlays,
							// because they set narrower clips.
							ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
						}
						// Generic drawing happens only when the shared slot is marked visible, or
						// on any run where drawPasses exceeds 1.
						if (client.childVisible[clipIdx] || 131427917 * client.drawPasses > 1)
						{
							if (3 == -1441808923 * component.formatVersion)
							{
								// An opaque rectangle ORs the colour with 0xff000000 and uses
								// blend mode 0. A translucent one puts 255 - (alpha & 255) in the
								// top byte, keeps the low 24 bits of the colour, and uses mode 1.
								// Example: alpha 128 gives top byte 127.
								if (alpha == 0)
								{
									if (component.filledMode)
									{
										ScriptConstants.renderer.fillRectBlended(drawX, drawY, component.width * -1781842593, 153031533 * component.height, 0xff000000 | component.textureId * -1123262883, 0);
									}
									else
									{
										ScriptConstants.renderer.drawRectBlended(drawX, drawY, -1781842593 * component.width, 153031533 * component.height, 0xff000000 | -1123262883 * component.textureId, 0);
									}
								}
								else if (component.filledMode)
								{
									ScriptConstants.renderer.fillRectBlended(drawX, drawY, component.width * -1781842593, component.height * 153031533, 255 - (alpha & 255) << 24 | component.textureId * -1123262883 & 16777215, 1);
								}
								else
								{
									ScriptConstants.renderer.drawRectBlended(drawX, drawY, component.width * -1781842593, 153031533 * component.height, 255 - (alpha & 255) << 24 | component.textureId * -1123262883 & 16777215, 1);
								}
							}
							else if (4 == component.formatVersion * -1441808923)
							{
								// Text uses the same opacity rule. Fully transparent text (alpha
								// 255 gives 0) is skipped before the font is loaded.
								int textAlpha = 255 - (alpha & 255);
								if (textAlpha != 0)
								{
									TextRenderer glyphRenderer = component.getGlyphRenderer(SpriteLoader2.defaultFont, client.fontArchive, -896354323);
									// Without a glyph renderer nothing is drawn. In debug mode the
									// component is marked so the missing font can be seen.
									if (glyphRenderer == null)
									{
										if (ComponentState.debugMode)
										{
											WidgetUpdater.markVisible(component, (short) 128);
										}
									}
									else
									{
										int textColor = component.textureId * -1123262883;
										String text = component.text;
										// A component bound to an item shows the item's name. A
										// null name becomes the literal string "null".
										if (-888351425 * component.shadowOpacity != -1)
										{
											ItemDefinitions itemDef = ConnectionState.itemLoader.getItemDefinition(-888351425 * component.shadowOpacity, (byte) -35);
											text = itemDef.name;
											if (text == null)
											{
												text = "null";
											}
											// The count suffix is added when the count is not -1
											// and either the item is stackable or the count is not
											// 1. Example: count 5 appends " x" plus the formatted
											// 5 after a coloured name.
											if ((itemDef.stackableFlag * -1081775083 == 1 || 1675491397 * component.shadowRadius != 1) && 1675491397 * component.shadowRadius != -1)
											{
												text = PacketQueueExtension.colorTag(16748608, -1346956986) + text + Bzip2Tables.closeColorTag + " x" + ArrayUtil2.formatNumber(1675491397 * component.shadowRadius, (byte) 26);
											}
										}
										// A valid spriteId replaces the text with the string
										// looked up for that key, using "" when there is none. It
										// also overrides the item name set just above.
										if (component.spriteId * -93208711 != -1)
										{
											text = UpdateThread.lookupStringForKey(component.spriteId * -93208711, 379420810);
											if (text == null)
											{
												text = "";
											}
										}
										// The hover component always shows the localized text for
										// ColorKey.textKey. This replaces both text sources above.
										if (component == client.hoverComponent)
										{
											text = ColorPalette.defaultPalette.getLocalizedText(ColorKey.textKey, (short) 29756);
											textColor = component.textureId * -1123262883;
										}
										// With debugOutline on, the text is scissored to the
										// component box, and the clip is put back after drawing.
										if (client.debugOutline)
										{
											ScriptConstants.renderer.setScissor(drawX, drawY, -1781842593 * component.width + drawX, component.height * 153031533 + drawY);
										}
										// Opacity moves into the top byte. The shadow colour is
										// that byte alone (black at the same opacity) when
										// shadowed, and -1 otherwise.
										textAlpha <<= 24;
										if (component.boxedText)
										{
											glyphRenderer.drawTextInBox(text, drawX, drawY, component.width * -1781842593, 153031533 * component.height, textAlpha | textColor, component.shadowed ? textAlpha : -1, 1598127091 * component.cacheIndexX, -524949475 * component.ambientColorIndex, client.random, ScriptExecutor.sharedCounter, client.charWidths, GlyphSpriteHolder.glyphSprites, null, -1612503921);
										}
										else
										{
											glyphRenderer.drawParagraphLines(text, drawX, drawY, component.width * -1781842593, component.height * 153031533, textAlpha | textColor, component.shadowed ? textAlpha : -1, 1598127091 * component.cacheIndexX, -524949475 * component.ambientColorIndex, 588624639 * component.cacheIndexY, component.fadeDistance * -197881729, GlyphSpriteHolder.glyphSprites, null, null, 0, 0, -269720952);
										}
										if (client.debugOutline)
										{
											ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
										}
									}
								}
							}
							else if (component.formatVersion * -1441808923 == 5)
							{
								// A non-negative resourceId draws a model through
								// resolveModelDraw. Otherwise the sprite comes from the bound
								// item, then from spriteId, then from the component itself, in
								// that order of precedence.
								if (component.resourceId * -897450559 >= 0)
								{
									component.resolveModelDraw(LocModel.loaderF, WidgetUpdaterExtension.loaderG, (byte)102).drawModel(ScriptConstants.renderer, 0, drawX, drawY, -1781842593 * component.width, component.height * 153031533, 594583037 * component.drawWidth << 3, 1635046769 * component.drawHeight << 3, 0, 0, -1555059689);
								}
								else
								{
									SharedContext sprite;
									if (-1 != component.shadowOpacity * -888351425)
									{
										ModelBuilder equipment = component.useEquipment ? GameContext2.localPlayer.equipmentBuilder : null;
										sprite = ConnectionState.itemLoader.getItemSprite(ScriptConstants.renderer, component.shadowOpacity * -888351425, component.shadowRadius * 1675491397, -1144444393 * component.lightingLevel, 0xff000000 | 13751987 * component.morphTargetA, 1755885413 * component.spriteOpacity, equipment, 1134910878);
									}
									else if (component.spriteId * -93208711 != -1)
									{
										sprite = Latin1Decoder.getSprite(ScriptConstants.renderer, component.spriteId * -93208711, (byte) -26);
									}
									else
									{
										sprite = component.getSprite(ScriptConstants.renderer, -1946975983);
									}
									if (null != sprite)
									{
										int spriteW = sprite.getWidth();
										int spriteH = sprite.getHeight();
										// Sprite opacity follows the same rule as rectangles and
										// text. A fully transparent sprite is not drawn.
										int spriteAlpha = 255 - (alpha & 255);
										if (spriteAlpha != 0)
										{
											int spriteArgb;
											// A tint of -1, or a tint whose low 24 bits are 0,
											// becomes white (16777215). This means black cannot be
											// used as a tint.
											if (-1 == -1123262883 * component.textureId)
											{
												spriteArgb = 16777215;
											}
											else
											{
												spriteArgb = component.textureId * -1123262883 & 16777215;
												if (spriteArgb == 0)
												{
													spriteArgb = 16777215;
												}
											}
											spriteArgb |= spriteAlpha << 24;
											// The tint counts as active unless the colour is white
											// at full opacity. That result (0xffffffff) equals -1,
											// and then the untinted draw calls are used.
											boolean hasSpriteTint = spriteArgb != -1;
											// Tiled sprites are scissored to the component box, so
											// partial tiles at the right and bottom edges are cut
											// off.
											if (component.tiled)
											{
												ScriptConstants.renderer.setScissor(drawX, drawY, component.width * -1781842593 + drawX, drawY + component.height * 153031533);
												if (component.fogEnd * 434994711 != 0)
												{
													// Tile counts round up. Example: width 100 and
													// sprite width 32 give (31 + 100) / 32 = 4 columns.
													// The sprite width and height must be positive
													// because they are divisors here.
													int tilesX = (spriteW - 1 + -1781842593 * component.width) / spriteW;
													int tilesY = (component.height * 153031533 + (spriteH - 1)) / spriteH;

													for (int tx = 0; tx < tilesX; ++tx)
													{
														for (int ty = 0; ty < tilesY; ++ty)
														{
															if (hasSpriteTint)
															{
																// With a non-zero fogEnd, each tile is drawn rotated
																// about its own centre. The centre is the tile
																// origin plus half the sprite size.
																sprite.drawRotatedScaled((float) (drawX + spriteW * tx) + (float) spriteW / 2.0F, (float) (ty * spriteH + drawY) + (float) spriteH / 2.0F, 4096, 434994711 * component.fogEnd, 0, spriteArgb, 1);
															}
															else
															{
																sprite.drawRotatedCentered((float) spriteW / 2.0F + (float) (spriteW * tx + drawX), (float) (ty * spriteH + drawY) + (float) spriteH / 2.0F, 4096, component.fogEnd * 434994711);
															}
														}
													}
												}
												else if (hasSpriteTint)
												{
													sprite.drawTransformed(drawX, drawY, component.width * -1781842593, 153031533 * component.height, 0, spriteArgb, 1);
												}
												else
												{
													sprite.drawFilledRect(drawX, drawY, -1781842593 * component.width, component.height * 153031533);
												}
												ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
											}
											else if (hasSpriteTint)
											{
												// Untiled tinted sprites rotate about the box centre
												// when fogEnd is non-zero. When the box equals the
												// sprite size they use a direct draw, and otherwise
												// they are stretched to the box.
												if (component.fogEnd * 434994711 != 0)
												{
													sprite.drawRotatedScaled((float) (-1781842593 * component.width) / 2.0F + (float) drawX, (float) (153031533 * component.height) / 2.0F + (float) drawY, -1277825024 * component.width / spriteW, 434994711 * component.fogEnd, 0, spriteArgb, 1);
												}
												else if (-1781842593 * component.width == spriteW && spriteH == component.height * 153031533)
												{
													sprite.drawPixel(drawX, drawY, 0, spriteArgb, 1);
												}
												else
												{
													sprite.drawLine(drawX, drawY, -1781842593 * component.width, component.height * 153031533, 0, spriteArgb, 1);
												}
											}
											else if (434994711 * component.fogEnd != 0)
											{
												sprite.drawRotatedQuad((float) drawX + (float) (component.width * -1781842593) / 2.0F, (float) drawY + (float) (component.height * 153031533) / 2.0F, (float) spriteW / 2.0F, (float) spriteH / 2.0F, -1277825024 * component.width / spriteW, -248066048 * component.height / spriteH, 434994711 * component.fogEnd, 1, -1, 1);
											}
											else if (component.width * -1781842593 == spriteW && spriteH == 153031533 * component.height)
											{
												sprite.drawPixelAlpha(drawX, drawY);
											}
											else
											{
												sprite.drawRect(drawX, drawY, component.width * -1781842593, 153031533 * component.height);
											}
										}
									}
									else if (ComponentState.debugMode)
									{
										WidgetUpdater.markVisible(component, (short) 128);
									}
								}
							}
							else if (6 == -1441808923 * component.formatVersion)
							{
								// The renderer state is pushed and the world buffer is reset
								// before a model is built for this component.
								ScriptConstants.renderer.pushState();
								client.world.getBuffer(45030958).reset(-305537802);
								RenderModel renderModel = null;
								// Flag 524288 is added only when mapIconId is non-zero. The same
								// condition later applies setRotation to the built model.
								int modelFlags = 2048;
								if (component.mapIconId * 1617231695 != 0)
								{
									modelFlags |= 524288;
								}
								int modelYOffset = 0;
								if (-1 != component.shadowOpacity * -888351425)
								{
									ItemDefinitions itemDef = ConnectionState.itemLoader.getItemDefinition(component.shadowOpacity * -888351425, (byte) -71);
									if (itemDef != null)
									{
										// The item is first swapped for its count-specific
										// variant, then built with the local player's equipment
										// only when useEquipment is set.
										itemDef = itemDef.getVariant(1675491397 * component.shadowRadius, 1744422137);
										renderModel = itemDef.buildModel(ScriptConstants.renderer, modelFlags, 1, component.useEquipment ? GameContext2.localPlayer.equipmentBuilder : null, component.animator, 0, 0, 0, 0, 1162337430);
										if (renderModel != null)
										{
											// The model is shifted up by half its height. Example:
											// height 100 gives -50. Because the value is negated
											// before the arithmetic shift, height 101 gives -51.
											modelYOffset = -renderModel.getHeight() >> 1;
										}
										else
										{
											WidgetUpdater.markVisible(component, (short) 128);
										}
									}
								}
								else if (component.dispatchMode * 558356103 == 3)
								{
									int playerIndex = component.lightSourceId * -1585091911;
									if (playerIndex >= 0 && playerIndex < 2048)
									{
										Player player = client.playerList[playerIndex];
										if (null != player)
										{
											if (playerIndex == -399468741 *client.localPlayerIndex|| StringHasher.hashCharSequence(player.name, (byte) -69) == component.brightness * -696260965)
											{
												renderModel = component.buildComponentModel(ScriptConstants.renderer, modelFlags, LocModel.loaderA, Settings.loaderB, CacheHolder.loaderC, ConnectionState.itemLoader, AnimationCache.loaderD, GameConstants.loaderE, GameConstants.loaderE, component.animator, player.equipmentBuilder, 536252514);
												if (renderModel == null && ComponentState.debugMode)
												{
													WidgetUpdater.markVisible(component, (short) 128);
												}
											}
										}
									}
								}
								else if (5 == 558356103 * component.dispatchMode)
								{
									int playerSlot = component.lightSourceId * -1585091911;
									Player player = null;
									if (playerSlot >= 0 && playerSlot < 2048)
									{
										player = client.playerList[playerSlot];
									}
									else if (-1 == playerSlot)
									{
										player = GameContext2.localPlayer;
									}
									if (player != null && player.equipmentBuilder != null && (-1 == playerSlot || client.localPlayerIndex * -399468741 == playerSlot || StringHasher.hashCharSequence(player.name, (byte) -52) == -696260965 * component.brightness))
									{
										renderModel = player.equipmentBuilder.buildModelWithOverridesAndFlag(ScriptConstants.renderer, modelFlags, LocModel.loaderA, Settings.loaderB, CacheHolder.loaderC, ConnectionState.itemLoader, GameConstants.loaderE, GameConstants.loaderE, component.animator, null, null, null, 0, true, ArchiveStreamBase.loaderH, (byte)0);
									}
								}
								else if (8 != 558356103 * component.dispatchMode && 9 != 558356103 * component.dispatchMode)
								{
									if (component.animator != null && component.animator.hasSequence((byte) -7))
									{
										renderModel = component.buildComponentModel(ScriptConstants.renderer, modelFlags, LocModel.loaderA, Settings.loaderB, CacheHolder.loaderC, ConnectionState.itemLoader, AnimationCache.loaderD, GameConstants.loaderE, GameConstants.loaderE, component.animator, GameContext2.localPlayer.equipmentBuilder, 536252514);
										if (renderModel == null && ComponentState.debugMode)
										{
											WidgetUpdater.markVisible(component, (short) 128);
										}
									}
									else
									{
										renderModel = component.buildComponentModel(ScriptConstants.renderer, modelFlags, LocModel.loaderA, Settings.loaderB, CacheHolder.loaderC, ConnectionState.itemLoader, AnimationCache.loaderD, GameConstants.loaderE, GameConstants.loaderE, null, GameContext2.localPlayer.equipmentBuilder, 536252514);
										if (renderModel == null && ComponentState.debugMode)
										{
											WidgetUpdater.markVisible(component, (short) 128);
										}
									}
								}
								else
								{
									// Modes 8 and 9 load an NPC model by lightSourceId. Mode 9
									// passes true as a flag to its build.
									NpcModelNode npcModel = ConfigLoader.getNpcModel(component.lightSourceId * -1585091911, false, -776191805);
									if (npcModel != null)
									{
										renderModel = npcModel.buildModel(ScriptConstants.renderer, modelFlags, component.animator, -696260965 * component.brightness, 558356103 * component.dispatchMode == 9, component.useEquipment ? GameContext2.localPlayer.equipmentBuilder : null, 913123788);
									}
								}
								// When no model was produced, nothing further is drawn for this
								// component.
								if (null != renderModel)
								{
									if (component.mapIconId * 1617231695 != 0)
									{
										renderModel.setRotation(component.scaleY * 162401707, 1658316097 * component.cornerY, 477596047 * component.width, 1617231695 * component.mapIconId);
									}
									int zoomX;
									// The zoom is the box size in 1/512 units divided by
									// lightBoost, with 512 used when lightBoost is not positive.
									// Example: width 100 and lightBoost 200 give 51200 / 200 =
									// 256.
									if (2015790691 *component.lightBoost > 0)
									{
										zoomX = (-1781842593 * component.width << 9) / (2015790691 * component.lightBoost);
									}
									else
									{
										zoomX = 512;
									}
									int zoomY;
									if (component.pitchOffset * 1505523999 > 0)
									{
										zoomY = (component.height * 153031533 << 9) / (component.pitchOffset * 1505523999);
									}
									else
									{
										zoomY = 512;
									}
									int centerX = drawX + component.width * -1781842593 / 2;
									int centerY = component.height * 153031533 / 2 + drawY;
									// In perspective mode the model centre moves by its offset
									// scaled by the zoom. The >> 9 undoes the 512 scale.
									if (!component.modelOrthographic)
									{
										centerX += zoomX *(component.modelOffsetX * 762302149) >> 9;
										centerY += component.modelOffsetY * 536130219 * zoomY >> 9;
									}
									// The identity model matrix must be set before getMatrix is
									// read, so the frustum below starts from a clean state.
									client.identityMatrix.setIdentity();
									ScriptConstants.renderer.setModelMatrix(client.identityMatrix);
									Matrix4 matrix = ScriptConstants.renderer.getMatrix();
									int offX = client.world.getOffsetX(741662622);
									int offY = client.world.getOffsetY(-448632912);
									offY += component.scaleZ * 2037744553;
									// Camera mode 4 takes its angles from the trig table, and
									// other modes use the world offsets. Perspective models pass
									// four times the scaleZ value as the last argument.
									if (component.useFrustumAlt)
									{
										if (CameraMode.mode * -1480902761 == 4)
										{
											if (component.modelOrthographic)
											{
												matrix.setFrustumFromAnglesAlt2(centerX, centerY, zoomX, zoomY, TrigTableHolder.trigTable.getSin(-1134712225), TrigTableHolder.trigTable.getCos(-794589005), 1466617077 * ViewportState.viewportWidth, -2099024843 * client.viewportHeight, component.scaleZ * 2037744553);
											}
											else
											{
												matrix.setFrustumFromAnglesAlt2(centerX, centerY, zoomX, zoomY, TrigTableHolder.trigTable.getSin(1172948452), TrigTableHolder.trigTable.getCos(-1587349814), 1466617077 * ViewportState.viewportWidth, -2099024843 * client.viewportHeight, 2037744553 * component.scaleZ << 2);
											}
										}
										else if (component.modelOrthographic)
										{
											matrix.setFrustumFromAnglesAlt2(centerX, centerY, zoomX, zoomY, offX, offY, 1466617077 * ViewportState.viewportWidth, -2099024843 * client.viewportHeight, 2037744553 * component.scaleZ);
										}
										else
										{
											matrix.setFrustumFromAnglesAlt2(centerX, centerY, zoomX, zoomY, offX, offY, ViewportState.viewportWidth * 1466617077, client.viewportHeight * -2099024843, 2037744553 * component.scaleZ << 2);
										}
									}
									else if (-1480902761 * CameraMode.mode == 4)
									{
										matrix.setFrustumGeneral(centerX, centerY, zoomX, zoomY, TrigTableHolder.trigTable.getSin(1181147999), TrigTableHolder.trigTable.getCos(-1144727418), 1466617077 * ViewportState.viewportWidth, -2099024843 * client.viewportHeight);
									}
									else
									{
										matrix.setFrustumGeneral(centerX, centerY, zoomX, zoomY, offX, offY, 1466617077 * ViewportState.viewportWidth, -2099024843 * client.viewportHeight);
									}
									ScriptConstants.renderer.setMatrix(matrix);
									ScriptConstants.renderer.setFlag(2, 0);
									if (component.modelNoDepthWrite)
									{
										ScriptConstants.renderer.setDepthWrite(false);
									}
									// Orthographic models rotate about X, Y and Z and then
									// translate by their offsets. Perspective models use a
									// different order: a roll and a yaw, then a pan.
									if (component.modelOrthographic)
									{
										client.modelMatrix.setRotation(1.0F, 0.0F, 0.0F, Trig.angleToRadians(1880603633 * component.ambientLightAlt));
										client.modelMatrix.rotate(0.0F, 1.0F, 0.0F, Trig.angleToRadians(component.lightPitch * 794562665));
										client.modelMatrix.rotate(0.0F, 0.0F, 1.0F, Trig.angleToRadians(1545999555 * component.shadowShift));
										client.modelMatrix.translate(component.modelOffsetX * 762302149, component.modelOffsetY * 536130219, -612565281 * component.ambientTintC);
									}
									else
									{
										// The pan distance (scaleZ times 4) is split between y and
										// z by the sine and cosine of the pitch angle. The pitch
										// rotation is applied last.
										int rotOffX = (2037744553 * component.scaleZ << 2) * Trig.sinTable[component.ambientLightAlt * 1880603633 << 3] >> 14;
										int rotOffY = Trig.cosTable[1880603633 * component.ambientLightAlt << 3] * (component.scaleZ * 2037744553 << 2) >> 14;
										client.modelMatrix.setRotation(0.0F, 0.0F, 1.0F, Trig.angleToRadians(-(component.shadowShift * 1545999555) << 3));
										client.modelMatrix.rotate(0.0F, 1.0F, 0.0F, Trig.angleToRadians(component.lightPitch * 794562665 << 3));
										client.modelMatrix.translate(component.lightBoost *376116311 << 2, (1990540469 * component.modelPanY << 2) + rotOffX + modelYOffset, rotOffY + (1990540469 * component.modelPanY << 2));
										client.modelMatrix.rotate(1.0F, 0.0F, 0.0F, Trig.angleToRadians(1880603633 * component.ambientLightAlt << 3));
									}
									// The model is handed to the component with the current cycle.
									// The state pushed at 474 is popped before the blended draw.
									component.renderModel(ScriptConstants.renderer, renderModel, client.modelMatrix, client.cycle, (byte) -120);
									ScriptConstants.renderer.popState();
									ScriptConstants.renderer.setBlending(true);
									ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
									if (client.debugOutline)
									{
										ScriptConstants.renderer.setScissor(drawX, drawY, component.width * -1781842593 + drawX, drawY + component.height * 153031533);
									}
									// The draw runs with blending on and the clip restored. Depth
									// writes turned off at 634 are turned back on after
									// resetState.
									renderModel.draw(client.modelMatrix, null, 1);
									if (!component.useFrustumAlt && component.materialRef != null)
									{
										ScriptConstants.renderer.setMaterial(component.materialRef.getHandle());
									}
									if (client.debugOutline)
									{
										ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
									}
									ScriptConstants.renderer.setBlending(false);
									ScriptConstants.renderer.resetState();
									ScriptConstants.renderer.setClip(clipLeft, clipTop, clipRight, clipBottom);
									if (component.modelNoDepthWrite)
									{
										ScriptConstants.renderer.setDepthWrite(true);
									}
								}
							}
							else if (9 == -1441808923 * component.formatVersion)
							{
								int x1;
								int y1;
								int x2;
								int y2;
								// diagonalFlip draws from the bottom-left corner to the top-right
								// corner. Otherwise the line runs from top-left to bottom-right of
								// the box.
								if (component.diagonalFlip)
								{
									x1 = drawX;
									y1 = component.height * 153031533 + drawY;
									x2 = drawX + component.width * -1781842593;
									y2 = drawY;
								}
								else
								{
									x1 = drawX;
									y1 = drawY;
									x2 = -1781842593 * component.width + drawX;
									y2 = drawY + component.height * 153031533;
								}
								// A line width of 1 uses the thin line call. Any other spotLight
								// value is passed as the width.
								if (1 == -609726679 * component.spotLight)
								{
									ScriptConstants.renderer.drawLine(x1, y1, x2, y2, 0xff000000 | -1123262883 * component.textureId, 0);
								}
								else
								{
									ScriptConstants.renderer.drawLineWidth(x1, y1, x2, y2, 0xff000000 | -1123262883 * component.textureId, -609726679 * component.spotLight, 0);
								}
							}
						}
					}
				}
			}
		}
	}
	public static SharedNode sharedNode;
	/**
	 * Always returns 10, whatever the argument.
	 */
	public static int constantTen(int unused) {
		return 10;
	}
	/**
	 * Takes one int from intStack by lowering intStackSize, writes it as a short into a new
	 * outgoing packet and queues that packet on the connection.
	 */
	static final void sendShortFromStack(ScriptState scriptState, int unused) {
		int value = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		OutgoingPacketContext packetContext = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.packetType, client.connection.codec, 2035834800);
		packetContext.stream.writeShort(value, -1967329068);
		client.connection.preparePacket(packetContext, 1133268418);
	}
	static final void pushPairResult(ScriptState scriptState, int unused) {
		// Lowers intStackSize first, then reads two adjacent entries starting at the lowered
		// index.
		scriptState.intStackSize -= 998270742;
		int keyA = scriptState.intStack[scriptState.intStackSize * 1861835811];
		int keyB = scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
		// Writes the summed count for the two keys back, raising intStackSize before the write so
		// that the result sits at the new top.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = CountLookup.sumCountsForKey(keyA, keyB, true, -1646900309);
	}
	/**
	 * Returns null for a null model. Otherwise the given position is stored together with the
	 * model's min and max extents and its height.
	 */
	static ActorAnimation createBoundsFromModel(int x, int y, int z, RenderModel model, int unused) {
		if (model == null) {
			return null;
		}
		ActorAnimation actorAnimation = new ActorAnimation(x, y, z, model.getMinX(), model.getMinY(), model.getMinZ(), model.getHeight(), model.getMaxX(), model.getMaxY(), model.getMaxZ());
		return actorAnimation;

	}

	/**
	 * Reads an item id from the stack. When both unnotedId and notedId are non-negative it pushes
	 * notedId, and otherwise it pushes the original id back unchanged.
	 */
	static final void pushItemLinkedValue(ScriptState scriptState, byte unused) {
		int param = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		ItemDefinitions itemDef = ConnectionState.itemLoader.getItemDefinition(param, (byte) -110);
		if (1321554697*itemDef.unnotedId >= 0 && itemDef.notedId * -1326644241 >= 0) {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -1326644241 * itemDef.notedId;
		} else {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = param;
		}
	}
	static final void createStructHolder(ScriptState scriptState, int unused) {
		// Replaces any previous cachedModel on the script state. typeId must be set before the
		// cache lookup, because the lookup reads it back.
		scriptState.cachedModel = new LocationObject();
		scriptState.cachedModel.typeId = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811] * -1993614033;
		scriptState.cachedModel.cacheEntry = ClientCacheHolder.cacheStore.getEntry(-1074361905 * scriptState.cachedModel.typeId, 1997467754);
		// The values array is sized from the cache entry, so its length follows the looked-up
		// type, not the stack.
		scriptState.cachedModel.values = new int[scriptState.cachedModel.cacheEntry.getSize(-1353183549)];
	}
	static final void pushWidgetAnchorValue(ScriptState scriptState, int unused) {
		// The secondary flag chooses which queue's current component is read.
		TileCursor movementData = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
		ComponentState component = movementData.current;
		// Pushes the component's lightSourceId when its dispatchMode is 1. Any other mode pushes
		// -1.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1 == 558356103 * component.dispatchMode ? component.lightSourceId * -1585091911 : -1;
	}
}
