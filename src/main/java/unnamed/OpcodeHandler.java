/*
 * Executes one step of a client script interpreter. dispatchCommand multiplies the instruction's
 * stored opcode by a constant and switches on the result. Each case hands the shared ScriptState
 * to exactly one static handler; five of those handlers (aee, aea, ic, adr and apq) are defined in
 * this class and pop operands from the state's int stack, push results, queue a packet, pass a
 * queue cursor on, or write bounds into client fields. The class is also a CategorySource whose
 * four lookups return one OrthoRenderer constant. d builds an instance from a value read off a
 * PacketBuffer. A settings helper and a component resolver complete the class. Most methods catch
 * RuntimeException and rethrow what ErrorWrapper.wrapError returns, with a label for the method,
 * so unchecked failures reach callers in wrapped form.
 */
package unnamed;

/**
 * The CategorySource overrides give the same answer for every instance: none of the four reads the
 * value field, so two instances built from different values cannot be told apart through this
 * interface.
 */
public class OpcodeHandler implements CategorySource {
	
	/**
	 * Holds the constructor argument multiplied by 1253611009 with int wrap-around, not the
	 * argument itself. This matches how other fields in this file (opcode, intStackSize, parentId,
	 * key) are used only after multiplying by a constant.
	 */
	public final int value;
	
	/**
	 * Returns OrthoRenderer.MODE_SEVEN regardless of value, the same constant that lookup,
	 * secondary and tertiary return.
	 */
	@Override
	public OrthoRenderer primary() {
		return OrthoRenderer.MODE_SEVEN;
	}
	
	/**
	 * Package-private, so code outside the package obtains instances through d, which reads the
	 * value from a buffer first.
	 */
	OpcodeHandler(int value) {
		try {
			// Int overflow wraps without error, so every int input is accepted: zero stores zero,
			// and large or negative inputs store whatever the wrapped product is.
			this.value = value * 1253611009;
		} catch (RuntimeException exception) {
			// Concatenating the prefix with ')' gives the label "kr.<init>()", which goes to
			// ErrorWrapper.wrapError with the caught exception; the object returned from that call
			// is what propagates, not the original exception.
			throw ErrorWrapper.wrapError(exception, "kr.<init>(" + ')');
		}
	}
	
	/**
	 * The check argument has no effect on the result: lookup(0), lookup(-1) and any other input
	 * all return MODE_SEVEN.
	 */
	@Override
	public OrthoRenderer lookup(int check) {
		try {
			return OrthoRenderer.MODE_SEVEN;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "kr.b(" + ')');
		}
	}
	
	/**
	 * Same constant as primary and lookup; the secondary slot of the interface is not
	 * distinguished here.
	 */
	@Override
	public OrthoRenderer secondary() {
		return OrthoRenderer.MODE_SEVEN;
	}
	
	/**
	 * All four CategorySource methods in this class return MODE_SEVEN, so callers that branch on
	 * the category get the same renderer on every path.
	 */
	@Override
	public OrthoRenderer tertiary() {
		return OrthoRenderer.MODE_SEVEN;
	}
	
	/**
	 * Reads exactly one value with readNullableSmart and wraps it. The buffer must be positioned
	 * at that field when d is called. The constant -1120870206 is passed to the reader unchanged.
	 */
	public static OpcodeHandler d(PacketBuffer buffer) {
		int value = buffer.readNullableSmart(-1120870206);
		// Goes through the constructor, so the resulting value field holds the read number times
		// 1253611009, not the number as read.
		return new OpcodeHandler(value);
	}
	
	/**
	 * Selects one of two levels for SettingsHolder.settingsStore.textureSetting from the current
	 * multisample level and commits it through applyChange.
	 */
	static void applyPlayerSetting(int check) {
		try {
			// The stored multisample field is multiplied by -57453607 before the comparison: a
			// product of 2 or more selects level 4, while 1, 0 or any negative product selects
			// level 2.
			if (-57453607 * ViewportSize.multisampleLevel > 1) {
				// Only the higher branch tests check: any value other than 1010060202 throws
				// IllegalStateException before applyChange runs, so no setting is written, and the
				// catch below wraps that exception like any other runtime failure. The lower
				// branch applies its change whatever check holds.
				if (check != 1010060202) {
					throw new IllegalStateException();
				}
				
				// Both branches pass the same setting object and the same (short) 376 argument;
				// only the level differs, 4 here against 2 below.
				SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.textureSetting, 4, (short) 376);
			} else {
				// Taken when the scaled multisample level is at most 1; this branch has no check
				// test.
				SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.textureSetting, 2, (short) 376);
			}
		} catch (RuntimeException exception) {
			// The label becomes "kr.r()" once the two parts are joined.
			throw ErrorWrapper.wrapError(exception, "kr.r(" + ')');
		}
	}
	
	// Dispatches one script instruction to the handler for its opcode; unknown opcodes throw.
	static final void dispatchCommand(ScriptOpcode3 instruction, ScriptState state, int check) throws GenericLoadException, ConfigException {
		// Only RuntimeException is caught, so GenericLoadException and ConfigException thrown by a
		// handler leave this method unwrapped. Anything unchecked, including the default case's
		// own exception, is wrapped with this method's label.
		try {
			// The switch key is instruction.opcode multiplied by 311120921 with int wrap-around,
			// not the raw field, so case 5 is reached only when that product equals 5. Each
			// handler receives the same state object and one fixed constant. The instruction
			// itself is not forwarded, so anything a handler consumes must come from state.
			switch (311120921 * instruction.opcode) {
				case 0:
					HashedNodeTable.opInvokeCallback(state, -88705446);
					// Each case calls exactly one handler and then breaks; without a break,
					// control would fall into the next case and run a second handler on the same
					// state in the same step.
					break;
				case 1:
					// Java does not narrow an int literal implicitly when passing it to a method
					// parameter, so handlers with a byte or short second parameter need the
					// explicit cast, and the literal must fit that type, as 107 does for byte.
					EntryCache.loadSpriteOp(state, (byte) 107);
					break;
				case 2:
					aef.aic(state, (short) -22171);
					break;
				case 3:
					ScriptBridge.pushPlayerFlag(state, (byte) 0);
					break;
				case 4:
					ClientResetState.stringToLowerCase(state, 904097214);
					break;
				case 5:
					// 8193 lies inside the short range of -32768 to 32767, so the cast leaves the
					// value intact; a literal outside that range would be silently truncated by
					// the cast.
					ServiceLocator2.pushMinOfStack(state, (short) 8193);
					break;
				case 6:
					QueuedCommand.sendPacket(state, -1572205262);
					break;
				case 7:
					OpType.pushScriptValue(state, 1299909121);
					break;
				case 8:
					Base64Decoder.pushWidgetOffset(state, -1553554813);
					break;
				case 9:
					LabelledValue.pushStringLookup(state, (byte) 36);
					break;
				case 10:
					TextResolver.pushHasDefinition(state, -1486567654);
					break;
				case 11:
					DefinitionDecoder.setMusicFlags(state, (byte) 54);
					break;
				case 12:
					MovementTask.pushLocInfo(state, 424742736);
					break;
				case 13:
					GyLookup.opSetClientFields(state, 1160353881);
					break;
				case 14:
					AudioBufferPool.pushLocalString(state, -1692049950);
					break;
				case 15:
					SceneLoader2.quitClient(state, 1676977510);
					break;
				case 16:
					ModelBuilder.runLoadObject(state, 1560421959);
					break;
				case 17:
					SceneState.flushQueue(state, -236759009);
					break;
				case 18:
					adb.au(state, (byte) -6);
					break;
				case 19:
					ClientRequestQueue.resetView(state, (byte) -93);
					break;
				case 20:
					ArrayRef.pushLevelAndCoords(state, (byte) 122);
					break;
				case 21:
					ObjectType.pushLookupResult(state, -252934852);
					break;
				case 22:
					Drawable.pushObjectField(state, (byte) 16);
					break;
				case 23:
					SequenceCache.pushLength(state, 1876467333);
					break;
				case 24:
					IntArrayCondition.branchIfEqualPair(state, (byte) -26);
					break;
				case 25:
					ObjectTable.drawUiSprite(state, 2006064577);
					break;
				case 26:
					ScriptOps5.dispatchCommand(state, 1299204640);
					break;
				case 27:
					ScriptBytecode.pushConstant(state, -870678041);
					break;
				case 28:
					OpType.checkStateBits(state, 593219323);
					break;
				case 29:
					RegionLoader2.pushStrippedNameHash(state, -511682352);
					break;
				case 30:
					ModelUtil.resetCamera(state, -2088903547);
					break;
				case 31:
					SoundStream.runScriptAction(state, -1918791714);
					break;
				case 32:
					CameraController.applyStringField(state, -236143157);
					break;
				case 33:
					ScriptRunner4.isStackItemFive(state, 2146521505);
					break;
				case 34:
					ValueComparer.sendMessageFlags(state, (byte) 1);
					break;
				case 35:
					OperatorType.pushClientCount(state, (short) 15518);
					break;
				case 36:
					ObjectDefinitionEntry.pushStackInt(state, (short) 255);
					break;
				case 37:
					EventRecorder.pushSettingFlags(state, 1895301452);
					break;
				case 38:
					CameraManager.drawScript(state, -1316127507);
					break;
				case 39:
					yk.agu(state, 704748577);
					break;
				case 40:
					ModelData6.pushParamString(state, -192565260);
					break;
				case 41:
					nu.ov(state, (short) 10647);
					break;
				case 42:
					ControlType.opDispatchC(state, -390819594);
					break;
				case 43:
					aab.arl(state, 1044162331);
					break;
				case 44:
					VarLookupResolver.execLookupValueIndex(state, (byte) -30);
					break;
				case 45:
					IntCounterEntry.applyIndexOf(state, (short) 17545);
					break;
				case 46:
					ahy.yf(state, (short) 28846);
					break;
				case 47:
					TextCodec.pushDisplayWidth(state, (byte) -128);
					break;
				case 48:
					ConstantTag.pushAttribute(state, 1861835811);
					break;
				case 49:
					StringDecoder.resetTyping(state, (byte) 1);
					break;
				case 50:
					CallbackType.pushKeyDown(state, 1845547063);
					break;
				case 51:
					DrawMode.pushCurrentSelection(state, -931943713);
					break;
				case 52:
					ParticleEmitter.restoreClientState(state, (byte) 70);
					break;
				case 53:
					CharDecoder.pushVarbitValue(state, (byte) -24);
					break;
				case 54:
					ScriptOps.applyStackOp(state, -358049413);
					break;
				case 55:
					ScriptOps7.dispatchPair(state, (byte) 111);
					break;
				case 56:
					rj.abo(state, -124212085);
					break;
				case 57:
					CharDecoder.pushObjectField(state, -1460120143);
					break;
				case 58:
					ScriptHandler2.pushWidgetField(state, -399453151);
					break;
				case 59:
					pn.akn(state, 1477071761);
					break;
				case 60:
					PrefStorage.runSpriteLookup(state, (byte) 0);
					break;
				case 61:
					PacketStream.lookupStackValue(state, 1526818524);
					break;
				case 62:
					ColorKey.pushString(state, 1720635847);
					break;
				case 63:
					SharedState.pushStackValue(state, -420770648);
					break;
				case 64:
					PrefStorage.copyFrameState(state, 1925449337);
					break;
				case 65:
					ChannelListener.opSetFlag(state, 277315834);
					break;
				case 66:
					ScriptHelper.invokeScript(state, (short) -6932);
					break;
				case 67:
					hh.uy(state, 1592918334);
					break;
				case 68:
					ScriptHelper.pushConditionResult(state, 2120110844);
					break;
				case 69:
					FileUtils.pushBoundValue(state, (byte) -1);
					break;
				case 70:
					ItemList.addStackValue(state, -498931656);
					break;
				case 71:
					MouseInputHandler.executeScriptOp(state, 365025292);
					break;
				case 72:
					DrawMode.evaluateVarCheck(state, 248908217);
					break;
				case 73:
					GeometryUtil.pushWorldSeed(state, (byte) 62);
					break;
				case 74:
					ea.zl(state, 224232924);
					break;
				case 75:
					AbstractBuffer.execCheckFlag(state, -684136480);
					break;
				case 76:
					lh.abt(state, -1135307515);
					break;
				case 77:
					StateKind2.pushStackValue(state, 1988592912);
					break;
				case 78:
					ModeNumbers.opSetFlagFromStack(state, -810247370);
					break;
				case 79:
					Mode2.pushRegionValue(state, 199472690);
					break;
				case 80:
					RsaKeys.resetDbFlag(state, 234240580);
					break;
				case 81:
					ConstantTag.runScriptCommand(state, -1590223786);
					break;
				case 82:
					ThreadRunner.lookupStat(state, (byte) 83);
					break;
				case 83:
					ErrorReport.pushItemCount(state, -1493269681);
					break;
				case 84:
					RenderConstants.clearTransients(state, 102400);
					break;
				case 85:
					ClientConfig.executeScriptOp(state, 976920081);
					break;
				case 86:
					aa.ata(state, -1772239756);
					break;
				case 87:
					ScriptOps5.pushPlayerNamePrefix(state, (byte) 75);
					break;
				case 88:
					Player.opGetVarbit(state, -1338332135);
					break;
				case 89:
					ScriptVarAdapter.clearDisplayFlag(state, 1559440423);
					break;
				case 90:
					NodeMatcher.invokeWithStack(state, -1019986406);
					break;
				case 91:
					ServiceLocator2.pushStateFlag(state, (byte) -46);
					break;
				case 92:
					rj.aaz(state, 1521475427);
					break;
				case 93:
					ScriptOps7.noOp(state, 1488323659);
					break;
				case 94:
					SessionManager.setOptionFromStack(state, -1057813630);
					break;
				case 95:
					RegionLoader2.pushStaticCounter(state, 1332721999);
					break;
				case 96:
					kf.op(state, (byte) -6);
					break;
				case 97:
					MenuMode.runSideEffect(state, (short) 255);
					break;
				case 98:
					client.tq(state, -1208561644);
					break;
				case 99:
					SceneBinder.invokeSetBrightness(state, 1318511039);
					break;
				case 100:
					cw.arc(state, (byte) 15);
					break;
				case 101:
					ga.aqy(state, -929790991);
					break;
				case 102:
					ClientFlags.pushIsLetter(state, 862923945);
					break;
				case 103:
					CacheKey2.pushPridalixSupport(state, 1984174278);
					break;
				case 104:
					ColorKey.pushSkillLevel(state, (byte) -56);
					break;
				case 105:
					EntryTable3.pushRandomValue(state, (byte) 110);
					break;
				case 106:
					ScriptOpcodes2.pushNpcVarp(state, (byte) -91);
					break;
				case 107:
					RsaKeys.concatStrings(state, -1212899583);
					break;
				case 108:
					GyLookup.opDelegate(state, 1475517281);
					break;
				case 109:
					ModeFlags3.pushVisibleEntryFlag(state, 1682826841);
					break;
				case 110:
					ObjectMatcher.pushEntityValue(state, -296382044);
					break;
				case 111:
					WidgetInfo.executeScript(state, (byte) 0);
					break;
				case 112:
					StatInfo.pushEffect(state, 795331651);
					break;
				case 113:
					ObjectDefinition4.applyCollisionOp(state, (byte) 45);
					break;
				case 114:
					fu.aax(state, 1313244750);
					break;
				case 115:
					AudioRingBuffer.runScript(state, -900392712);
					break;
				case 116:
					TintedPanel.runTintScript(state, (byte) -28);
					break;
				case 117:
					ClientUpdater.setComponentFromStack(state, -154246533);
					break;
				case 118:
					ym.t(state, -27073948);
					break;
				case 119:
					ChatSender.flushPending(state, -2019829425);
					break;
				case 120:
					Mode2.transferFrame(state, (byte) 8);
					break;
				case 121:
					ChatLog.dispatchLoad(state, -1137211785);
					break;
				case 122:
					BitMasks.runStringOpOnFrame(state, 63704014);
					break;
				case 123:
					EquipSlot.sendChatCommand(state, 453626049);
					break;
				case 124:
					fd.rw(state, -1247749894);
					break;
				case 125:
					ValueType.opSetMode(state, 1901713571);
					break;
				case 126:
					TextResolver.setTileFromScript(state, 210184531);
					break;
				case 127:
					SceneUtil.checkConnection(state, 1048576);
					break;
				case 128:
					Mode2.applyVector(state, (byte) 35);
					break;
				case 129:
					fd.amb(state, 1707072147);
					break;
				case 130:
					wa.asu(state, (byte) 0);
					break;
				case 131:
					jp.z(state, 1773251483);
					break;
				case 132:
					StackOps.pushWorldValues(state, 1183867791);
					break;
				case 133:
					gi.adf(state, -2107443986);
					break;
				case 134:
					ItemList.pushFlagValue(state, (byte) 20);
					break;
				case 135:
					cf.fq(state, -347318958);
					break;
				case 136:
					MenuMode.pushSomeFlag(state, (byte) -35);
					break;
				case 137:
					Client.runScriptCall(state, 1224750628);
					break;
				case 138:
					SceneObjectCache.popString(state, 35001);
					break;
				case 139:
					RemoteSource.pushClientVersion(state, 669687666);
					break;
				case 140:
					vy.tf(state, 871476517);
					break;
				case 141:
					Priority.sendPair(state, -1585091911);
					break;
				case 142:
					UpdateSet.runWidgetAction(state, -2011988099);
					break;
				case 143:
					ct.yc(state, -928126296);
					break;
				case 144:
					lf.abv(state, (byte) 17);
					break;
				case 145:
					CachedValueAccessor.pushObjectDefId(state, 1317207307);
					break;
				case 146:
					ChatMessageBuffer.pushDefinitionField(state, 435253490);
					break;
				case 147:
					ConfigReader.executeInstruction(state, 511403480);
					break;
				case 148:
					TimerControl.opFieldLookup(state, (byte) 95);
					break;
				case 149:
					ObjectLoader.pushLocValue(state, 65535);
					break;
				case 150:
					MixerChannel.pushHalfLength(state, 1022244797);
					break;
				case 151:
					NodeMatcher.runNamedAction(state, 1647745466);
					break;
				case 152:
					ClientStateMachine.writeClientInfo(state, (short) 163);
					break;
				case 153:
					TextTags.opFormatUtcTime(state, (byte) 81);
					break;
				case 154:
					Client.invokeWidgetAction(state, (byte) 94);
					break;
				case 155:
					DefinitionCache5.jumpIfDiffer(state, (short) -12326);
					break;
				case 156:
					CommandRouter.dispatchFrame(state, -540666354);
					break;
				case 157:
					vh.aae(state, 621924936);
					break;
				case 158:
					fr.cw(state, (byte) 91);
					break;
				case 159:
					ListHandle.checkSlotState(state, (byte) 109);
					break;
				case 160:
					FileCache.pushFlagResult(state, 2083280741);
					break;
				case 161:
					ModelHeader.pushBlockHash(state, (byte) 47);
					break;
				case 162:
					ScriptFlags.executeInterfaceOp(state, 1967503940);
					break;
				case 163:
					Setting.assertScriptValue(state, 1661762353);
					break;
				case 164:
					RenderOps.duplicateTop(state, (byte) 20);
					break;
				case 165:
					ObjectType.pushStringOperand(state, 2146467384);
					break;
				case 166:
					Priority2.resetMenuState(state, 2022675037);
					break;
				case 167:
					RenderConfig.runScriptWidget(state, (byte) 81);
					break;
				case 168:
					ToggleState3.executeStringAction(state, (short) 134);
					break;
				case 169:
					wb.aue(state, (byte) -20);
					break;
				case 170:
					BitUtils.pushNullableString(state, 1548778790);
					break;
				case 171:
					PhysicsUtil.pushEntryLabel(state, 1714126416);
					break;
				case 172:
					CameraManager.pushObjectName(state, (byte) -38);
					break;
				case 173:
					ModeValue.applyAction(state, (byte) 1);
					break;
				case 174:
					FadeInterpolator.executeOpenWidget(state, 2069387391);
					break;
				case 175:
					HostResolver.pushOptionalValue(state, (byte) -116);
					break;
				case 176:
					gi.apm(state, (byte) 2);
					break;
				case 177:
					CacheEntry2.applyStackOp(state, 1553427538);
					break;
				case 178:
					Dispatcher.resetSession(state, (byte) 13);
					break;
				case 179:
					cf.wk(state, -1432110950);
					break;
				case 180:
					SoundBank.pushFrameData(state, -1182840871);
					break;
				case 181:
					TextResolver.executeFrameAction(state, (byte) 4);
					break;
				case 182:
					RemoteSource.resetEntity(state, 582850510);
					break;
				case 183:
					ScriptOps.sendStackValue(state, -961369927);
					break;
				case 184:
					th.tp(state, -202754336);
					break;
				case 185:
					PacketStream.applyViewport(state, 576813372);
					break;
				case 186:
					PacketQueue.pushStringPair(state, -1047994133);
					break;
				case 187:
					ScriptHandler2.pushStorageCounts(state, -1547617241);
					break;
				case 188:
					MapRegions.pushFieldType(state, 1239558626);
					break;
				case 189:
					Registry.pushStatValue(state, -1303701412);
					break;
				case 190:
					Position.pushCondition(state, 2124424699);
					break;
				case 191:
					OpCode.opDispatchB(state, 1231886630);
					break;
				case 192:
					ImageOverlay.runOverlayScript(state, -1029608365);
					break;
				case 193:
					ScriptOps9.opIsAsciiLetter(state, (byte) -38);
					break;
				case 194:
					Flags.pushValue(state, (byte) -24);
					break;
				case 195:
					rj.gz(state, -695602928);
					break;
				case 196:
					RegionState.opRunRoutine(state, 337069257);
					break;
				case 197:
					ByteStreamReader.closeModalInterface(state, (byte) -104);
					break;
				case 198:
					ce.auf(state, -676006950);
					break;
				case 199:
					ChatLog.dispatchOp(state, 319677867);
					break;
				case 200:
					qx.are(state, -1899257196);
					break;
				case 201:
					TextureMode.pushStaticField(state, (byte) 81);
					break;
				case 202:
					// Handled by aee in this class, which serializes state.loader into an outgoing
					// packet rather than working on the int stack.
					aee(state, -1814444111);
					break;
				case 203:
					Client.pushNpcHealth(state, (byte) 122);
					break;
				case 204:
					OverlayStore.storeBoolFlag(state, 1141052475);
					break;
				case 205:
					CacheKey.resetClientState(state, -382698747);
					break;
				case 206:
					qx.alv(state, 242454802);
					break;
				case 207:
					a.jb(state, (byte) -91);
					break;
				case 208:
					acz.re(state, 1687183860);
					break;
				case 209:
					MathUtils.resetDisplayState(state, 815133081);
					break;
				case 210:
					RemoteSource.runScriptOrThrow(state, 429602439);
					break;
				case 211:
					ScriptUtil.pushPairResult(state, 329359402);
					break;
				case 212:
					ModelAttributes.scheduleAction(state, -790314278);
					break;
				case 213:
					ScriptOpcodes.pushGlobalValue(state, -1317935084);
					break;
				case 214:
					rm.asb(state, -1296505483);
					break;
				case 215:
					jv.auh(state, 2053924859);
					break;
				case 216:
					SlotKind3.pushTickDelta(state, 655180900);
					break;
				case 217:
					Audio.pushLocalVariable(state, -1459189067);
					break;
				case 218:
					Scroller.pushPlayerStat(state, -429722960);
					break;
				case 219:
					CharDecoder.executeScriptOp(state, 2133706999);
					break;
				case 220:
					ScriptUtil.runFrameEffect(state, 611604316);
					break;
				case 221:
					ahh.ade(state, (byte) -13);
					break;
				case 222:
					yj.pb(state, (byte) 1);
					break;
				case 223:
					HostResolver.pushCurrentIndex(state, (byte) -87);
					break;
				case 224:
					Stat.executeMenuCheck(state, 1718990538);
					break;
				case 225:
					Renderer2.clearWidgetSlot(state, 868459355);
					break;
				case 226:
					ClientRequestQueue.runScriptBranch(state, -198325464);
					break;
				case 227:
					ScriptOpcode.pushNegativeOnes(state, -1087825464);
					break;
				case 228:
					PoolableNode.scriptPushZero(state, -1797399342);
					break;
				case 229:
					ObjectDefinitionEntry.runScriptA(state, -346410593);
					break;
				case 230:
					ChatState.invokeCallback(state, (byte) 82);
					break;
				case 231:
					IntArrayCondition.popAndCall(state, (byte) 34);
					break;
				case 232:
					rm.aex(state, 1828500157);
					break;
				case 233:
					jv.zj(state, -237526615);
					break;
				case 234:
					AnimSpec.maskLow14Bits(state, -1898327815);
					break;
				case 235:
					SequenceCache.executeStringCommand(state, -1836518779);
					break;
				case 236:
					RenderContext.isEqualFlag(state, 1482922078);
					break;
				case 237:
					ea.afg(state, 2025277603);
					break;
				case 238:
					ClientState2.pushConstant(state, 770800230);
					break;
				case 239:
					StateKind2.invokeScript(state, -1082683073);
					break;
				case 240:
					cs.rz(state, -1818349021);
					break;
				case 241:
					AppletHolder3.arrayStore(state, (byte) 106);
					break;
				case 242:
					CacheManager.resetClientFlag(state, 15570970);
					break;
				case 243:
					TimeUtil.branchIfLessEqual(state, 655008919);
					break;
				case 244:
					MapTileData.runHintEffect(state, -477989237);
					break;
				case 245:
					jt.ui(state, 1709160968);
					break;
				case 246:
					ScreenMode.handleCommand(state, 2114025078);
					break;
				case 247:
					SceneBinder.invokePopStringArg(state, -1497381284);
					break;
				case 248:
					InputHandler4.pushToggleFlag(state, (byte) 0);
					break;
				case 249:
					ClientHooks.updatePlayerVariable(state, 1795011650);
					break;
				case 250:
					ClientFlags.pushRegionCheck(state, -954038575);
					break;
				case 251:
					Scroller.pushDayOfYear(state, 1253037448);
					break;
				case 252:
					EffectManager.pushSettingValue(state, 1134182792);
					break;
				case 253:
					ScriptHandler2.executeIntOp(state, -1823438956);
					break;
				case 254:
					UpdateThread.pushVarpValue(state, 1692691245);
					break;
				case 255:
					TileWorld.pushSetting(state, 1335099195);
					break;
				case 256:
					ChannelListener.opLoadScreenWidth(state, 890665201);
					break;
				case 257:
					ScriptOps6.dispatchEvent(state, -1137696231);
					break;
				case 258:
					CacheKey.executeOp(state, -852363841);
					break;
				case 259:
					DateFormatting.testCurrentNameMatch(state, 923128323);
					break;
				case 260:
					ObjectMatcher.sendOverlayCommand(state, (byte) -123);
					break;
				case 261:
					EffectManager.formatStringOperand(state, 2019492836);
					break;
				case 262:
					RenderInfo.pushStatusFlag(state, 1907164483);
					break;
				case 263:
					jp.aqu(state, 1247047641);
					break;
				case 264:
					Registry2.runEventHandler(state, 353760041);
					break;
				case 265:
					ComponentSet.executeScriptOp(state, -1615168255);
					break;
				case 266:
					ArrayRef.runScript(state, 1583701237);
					break;
				case 267:
					MapRegions.runScript(state, -400616779);
					break;
				case 268:
					StatInfo.sendMessage(state, 1764428579);
					break;
				case 269:
					KeyFrame.jumpIfLongGreater(state, -2137161042);
					break;
				case 270:
					RenderConstants.handleSwitchState(state, 2077959498);
					break;
				case 271:
					fa.ahh(state, (byte) 33);
					break;
				case 272:
					ConditionCheck2.drawHintSprite(state, -322569249);
					break;
				case 273:
					GameContext2.drawTestMesh(state, -1732044506);
					break;
				case 274:
					UpdateThread.setWidgetHidden(state, 860278466);
					break;
				case 275:
					SpriteLoader.invokeAgm(state, (byte) 53);
					break;
				case 276:
					RenderConfig.pushItemField(state, (byte) 0);
					break;
				case 277:
					uc.xd(state, (byte) 34);
					break;
				case 278:
					MenuState.runCallbackScript(state, (byte) -93);
					break;
				case 279:
					OverlayText.invokeStringCommand(state, -1313524534);
					break;
				case 280:
					abu.ahv(state, (byte) 1);
					break;
				case 281:
					ug.cn(state, -1696459181);
					break;
				// No case 282 exists, so a product of 282 falls to the default branch and fails
				// like any unknown opcode.
				case 283:
					GameContext2.pushItemName(state, -1499371692);
					break;
				case 284:
					ScriptOps4.pushStaticValue(state, 428338575);
					break;
				case 285:
					MapRegions.runScriptIfActive(state, (byte) 62);
					break;
				case 286:
					Comparer.pushZero(state, (byte) 3);
					break;
				case 287:
					Clock.resetClockState(state, -667212124);
					break;
				case 288:
					SessionManager.executeGroupOp(state, -1920306823);
					break;
				case 289:
					BitMasks.refreshComponent(state, -772081257);
					break;
				case 290:
					acq.wl(state, -1103027386);
					break;
				case 291:
					ObjectDefinition2.pushTrackedValue(state, (short) -3228);
					break;
				case 292:
					ArchiveStore.sendStringVar(state, 2000156396);
					break;
				case 293:
					OpType.flushQueue(state, -1936151662);
					break;
				case 294:
					UiManager.execUnaryOp(state, (byte) -118);
					break;
				case 295:
					AudioBufferPool.pushSpecialString(state, (byte) 1);
					break;
				case 296:
					// aea in this class pops two ints and pushes one, so this opcode leaves the
					// int stack one value shorter.
					aea(state, -298802357);
					break;
				case 297:
					ModelData.runScriptStringOp(state, (byte) 44);
					break;
				case 298:
					se.te(state, (byte) -79);
					break;
				case 299:
					ChatSender.executeScript(state, -541355168);
					break;
				case 300:
					ListHandle.dispatchOp(state, -334540623);
					break;
				case 301:
					ScriptUtil.applyFrameSettings(state, (byte) -78);
					break;
				case 302:
					GzipDecompressor.findWidgetIndex(state, (byte) 15);
					break;
				case 303:
					ud.gt(state, -153470928);
					break;
				case 304:
					ConstantKind.pushFlagState(state, (short) 328);
					break;
				case 305:
					qk.em(state, (byte) 18);
					break;
				case 306:
					LinkedNodeList.pushMusicEnabled(state, (byte) 125);
					break;
				case 307:
					ys.tj(state, -370837330);
					break;
				case 308:
					ad.sp(state, 611810664);
					break;
				case 309:
					ListCursor.execLoad(state, (short) -7575);
					break;
				case 310:
					ModelData.printScriptString(state, 2005675847);
					break;
				case 311:
					ObjectCache.pushMouseState(state, 1813533227);
					break;
				case 312:
					BatchedSpriteRenderer.writeBatchSize(state, 1783993957);
					break;
				case 313:
					StackOps.unpackAndCall(state, 2064611297);
					break;
				case 314:
					RenderInfo.pushBooleanAt(state, -2100567144);
					break;
				case 315:
					UiLayoutHelper.runScriptOpcode(state, -1297737995);
					break;
				case 316:
					OpType.runTimerStep(state, -621574365);
					break;
				case 317:
					Model.compareStack(state, (byte) 0);
					break;
				case 318:
					as.ahe(state, -1260099509);
					break;
				case 319:
					StateCodes.pushComparison(state, (byte) 1);
					break;
				case 320:
					StateType.executeAction(state, 211009473);
					break;
				case 321:
					ModeValue.pushNpcField(state, -1757414480);
					break;
				case 322:
					fc.iy(state, (byte) 115);
					break;
				case 323:
					RenderThread.opDispatch(state, -1942203907);
					break;
				case 324:
					EffectDef.popDefinition(state, 1323205429);
					break;
				case 325:
					ArrayIterator.spawnEffect(state, 680149516);
					break;
				case 326:
					EntryTable3.pushStringFromIndex(state, 797529054);
					break;
				case 327:
					Packet.executeScriptOp(state, -661550946);
					break;
				case 328:
					SceneManager.pushCameraPosition(state, 1992964265);
					break;
				case 329:
					// ic in this class throws only for check 1786330357 and only on its secondary
					// path; -541691584 differs, so this opcode always reaches the cursor
					// selection.
					ic(state, -541691584);
					break;
				case 330:
					OutgoingPacket.applyDisplayMode(state, 1886263833);
					break;
				case 331:
					cf.ql(state, -1678697856);
					break;
				case 332:
					Resampler.execPushGlobal(state, 403165125);
					break;
				case 333:
					ji.bn(state, (byte) 0);
					break;
				case 334:
					Audio.pushSceneId(state, 149095545);
					break;
				case 335:
					SlotKind2.setCameraPosition(state, -504293043);
					break;
				case 336:
					ItemDefinition2.toEpochDay(state, (byte) 122);
					break;
				case 337:
					InterpolatedGrid.pushSelectedValue(state, 1842398125);
					break;
				case 338:
					ClientUpdater.appendSequenceFromStack(state, 384676079);
					break;
				case 339:
					dk.hu(state, 1772144316);
					break;
				case 340:
					ItemDefinition2.arrayLookup(state, 141919544);
					break;
				case 341:
					CachedValueAccessor.pushObjectDefA(state, 2106900202);
					break;
				case 342:
					ExpiryComparator.setFlagFromStack(state, -213653655);
					break;
				case 343:
					ScriptExecutor.pushCurrentValue(state, -1943390492);
					break;
				case 344:
					RenderSettings.opPushTrue(state, 1644204335);
					break;
				case 345:
					Dispatcher2.branchIfGreater(state, (byte) 28);
					break;
				case 346:
					ButtonUtil.convertStringOp(state, (byte) -68);
					break;
				case 347:
					jt.dp(state, 65280);
					break;
				case 348:
					WidgetDrawer.pushSeCount(state, 358133352);
					break;
				case 349:
					Position.executeCommand(state, (byte) 36);
					break;
				case 350:
					OpcodeHandlers.runFrame(state, 546099610);
					break;
				case 351:
					SceneBinder.pushBoolResult(state, 1598127091);
					break;
				case 352:
					SpriteEntryRemover.pushObjectName(state, 662395905);
					break;
				case 353:
					Mode2.pushAccessLevel(state, (byte) -65);
					break;
				case 354:
					ClientRequestQueue.pushPlayerName(state, (byte) -37);
					break;
				case 355:
					cs.ako(state, -1009886118);
					break;
				case 356:
					Stat.executeScriptOp(state, (byte) -77);
					break;
				case 357:
					ControlType.opSpawnEffect(state, (byte) 10);
					break;
				case 358:
					Dispatcher2.pushMhValue(state, (byte) 122);
					break;
				case 359:
					CommandRouter.pushObjectDefinition(state, (short) 16383);
					break;
				case 360:
					RenderDevice2.handleChildComponent(state, -469636014);
					break;
				case 361:
					OpcodeHandlers.storeComparison(state, -1204764336);
					break;
				case 362:
					wb.sw(state, 2105879930);
					break;
				case 363:
					CanvasRenderer.pushSpriteWidth(state, (byte) -61);
					break;
				case 364:
					ModeStateB.failUnsupported(state, -2053707936);
					break;
				case 365:
					IntIndex.storeInt(state, (short) 4715);
					break;
				case 366:
					LabelledValue.pushArrayRef(state, (byte) -70);
					break;
				case 367:
					ClientHooks.pushFieldCount(state, (byte) 4);
					break;
				case 368:
					WidgetPainter.pushFilePath(state, -1099529238);
					break;
				case 369:
					ChatState.pushPlayerField(state, -1595923089);
					break;
				case 370:
					wb.aot(state, (byte) 29);
					break;
				case 371:
					LoginHelper.popAndReset(state, (byte) 86);
					break;
				case 372:
					Dispatcher.dispatchCommand(state, 1022682853);
					break;
				case 373:
					SoundBank.pushMapValue(state, (byte) -114);
					break;
				case 374:
					ga.ak(state, (byte) -21);
					break;
				case 375:
					RemoteSource.initScriptFrame(state, -604786941);
					break;
				case 376:
					Descriptor.stringIndexOf(state, 1413382311);
					break;
				case 377:
					ScriptOpcode.executeMax(state, 1652390809);
					break;
				case 378:
					ud.id(state, -40735920);
					break;
				case 379:
					TextureMode.copyParamField(state, -2136679310);
					break;
				case 380:
					ScriptBytecode.runCurrentScript(state, (byte) -16);
					break;
				case 381:
					SoundBank.pushInstanceCount(state, 1037551415);
					break;
				case 382:
					AppletHolder3.popStringValue(state, -2107136133);
					break;
				case 383:
					ScriptDecoder.scriptApplyLookup(state, -341791205);
					break;
				case 384:
					ConsoleCommands.pushLookupResult(state, (byte) 28);
					break;
				case 385:
					ByteStreamReader.pushLoginState(state, (byte) -117);
					break;
				case 386:
					RegionLoader2.pushIsLocalPlayer(state, -108552468);
					break;
				case 387:
					ClientFlags.pushOptionalText(state, (byte) 52);
					break;
				case 388:
					DefinitionCache5.resetLoadCount(state, (byte) 14);
					break;
				case 389:
					EffectManager.applyAppearanceKit(state, 1809378);
					break;
				case 390:
					Client.adjustStackPointer(state, -1378364977);
					break;
				case 391:
					ChannelListener.opLoadVar(state, (byte) 3);
					break;
				case 392:
					ClientState2.runScript(state, (byte) 40);
					break;
				case 393:
					MapFileType.unsupportedOp(state, -772835114);
					break;
				case 394:
					WorldPoint.pushTargetText(state, 499135371);
					break;
				case 395:
					TextureReader.pushFieldDifference(state, (short) 19301);
					break;
				case 396:
					ScriptOps4.resetCurrentFrame(state, -1689909976);
					break;
				case 397:
					abp.aba(state, 763097027);
					break;
				case 398:
					gb.bh(state, (byte) -65);
					break;
				case 399:
					ScriptBridge.pushMessage(state, 133019971);
					break;
				case 400:
					QueuedCommand.pushBrightness(state, -863919300);
					break;
				case 401:
					EntryTable.opResetClient(state, (short) 18567);
					break;
				case 402:
					MusicPlayerCallback.pushLoginFlag(state, -1689978546);
					break;
				case 403:
					SoundBank.pushScreenMode(state, (byte) 48);
					break;
				case 404:
					VarStore.execLookupFirst(state, -1811021250);
					break;
				case 405:
					vr.hp(state, 1303438951);
					break;
				case 406:
					ItemList.dispatchOperation(state, 1861835811);
					break;
				case 407:
					OpcodeKind.opPushBoolFlag(state, (byte) 0);
					break;
				case 408:
					RenderSurface.pushBufferResult(state, 2115364171);
					break;
				case 409:
					ObjectType.openUrl(state, -321126271);
					break;
				case 410:
					EventSender.pushSettingAd(state, (byte) 95);
					break;
				case 411:
					DefinitionCache3.setLastRegion(state, -1953236314);
					break;
				case 412:
					Resampler.execPopLocal(state, 450515630);
					break;
				case 413:
					Descriptor.resetGameState(state, 571393930);
					break;
				case 414:
					TextResolver.pushFlagCount(state, -1654691101);
					break;
				case 415:
					ModeFlags3.pushPlayerFlag(state, -815002649);
					break;
				case 416:
					ItemDefinition2.arrayLength(state, -942583087);
					break;
				case 417:
					ChannelListener.opCompareString(state, (byte) 76);
					break;
				case 418:
					ConsoleCommands.dispatchStackOp(state, -164212046);
					break;
				case 419:
					Audio.pushStringLength(state, 1133194896);
					break;
				case 420:
					EntryCache.checkStringFlag(state, 938459279);
					break;
				case 421:
					EventSender.pushLookupValue(state, 1938387513);
					break;
				case 422:
					Alignment.pushPlayerTargetId(state, (byte) -92);
					break;
				case 423:
					Clock.executeScriptCommand(state, (byte) 15);
					break;
				case 424:
					SceneUtil.processScript(state, 1735605288);
					break;
				case 425:
					ClientRequestQueue.packFourInts(state, 884693698);
					break;
				case 426:
					ScriptOps6.pushZero(state, (byte) 47);
					break;
				case 427:
					Descriptor.dispatchWidgetAction(state, 1381751350);
					break;
				case 428:
					WidgetUpdater.runAction4(state, (byte) 4);
					break;
				case 429:
					gh.zr(state, -1084550866);
					break;
				case 430:
					ScriptOps5.pushItemName(state, -1755778487);
					break;
				case 431:
					QueuedCommand.markReady(state, (byte) 8);
					break;
				case 432:
					MapRegions.popClientViewport(state, -1989535196);
					break;
				case 433:
					DefinitionCache3.releaseTimer(state, -1706360098);
					break;
				case 434:
					ServiceLocator2.stepStack(state, (byte) 11);
					break;
				case 435:
					RemoteSource.pushFrameCount(state, (byte) 1);
					break;
				case 436:
					vq.ro(state, (byte) 4);
					break;
				case 437:
					ObjectLoader.pushLocInfo(state, 1744386002);
					break;
				case 438:
					ScriptOps5.pushEntryStats(state, 1223856656);
					break;
				case 439:
					RenderOps.executeOp(state, 1716246305);
					break;
				case 440:
					Mode2.setDestination(state, -1846780550);
					break;
				case 441:
					LocationObject.loadArrayElement(state, 558356103);
					break;
				case 442:
					Descriptor.jumpIfLessOrEqual(state, (byte) 1);
					break;
				case 443:
					// adr in this class replaces the top int with a definition's category, leaving
					// the stack height as it was.
					adr(state, -1958112628);
					break;
				case 444:
					acp.ah(state, (byte) 109);
					break;
				case 445:
					RenderInfo.flushLog(state, 2118133876);
					break;
				case 446:
					pn.ut(state, -1248332076);
					break;
				case 447:
					SceneObjectCache.pushCounter(state, -1381796484);
					break;
				case 448:
					UpdateSet.pushRandomInt(state, -738652243);
					break;
				case 449:
					ModelHolder.yq(state, -53012024);
					break;
				case 450:
					ControlType.opInvokeStringOp(state, -1626282162);
					break;
				case 451:
					acp.akk(state, -703077404);
					break;
				case 452:
					Registry2.stripTags(state, 1423650822);
					break;
				case 453:
					Mode2.pushZoneFlag(state, -1640437342);
					break;
				case 454:
					RegionState.opReadStat(state, -1561741649);
					break;
				case 455:
					ScriptRunner4.pushTextureDraw(state, 82817668);
					break;
				case 456:
					ExpiryComparator.checkClientFlag(state, -18145123);
					break;
				case 457:
					ObjectDefinition2.pushEnabledState(state, (short) -18560);
					break;
				case 458:
					ModeState.pushLookupResult(state, (byte) -115);
					break;
				case 459:
					Utf8Measurer.indexOfInString(state, 44956843);
					break;
				case 460:
					MiscUtil.runStringCommand(state, 2118368867);
					break;
				case 461:
					NativeObjectFactory.runMoveWidget(state, 585944699);
					break;
				case 462:
					NodeQueue.pushValue(state, -2145995918);
					break;
				case 463:
					ConditionCheck2.callTyProcedure(state, 2059629333);
					break;
				case 464:
					WidgetComponent.applyPercentBonus(state, -1584652746);
					break;
				case 465:
					dj.ajn(state, 1520198754);
					break;
				case 466:
					cw.sj(state, 313186877);
					break;
				case 467:
					ClientResetState.invokeMethodOp(state, (byte) 32);
					break;
				case 468:
					ArrayRef.pushVisibility(state, (short) -12398);
					break;
				case 469:
					EventSender.pushSettingV(state, -275628377);
					break;
				case 470:
					RectEdgeFade.pushItemFields(state, -2034481935);
					break;
				case 471:
					ErrorWrapper.pushSceneValue(state, 1304580685);
					break;
				case 472:
					ErrorWrapper.pushRecordValue(state, (short) -9174);
					break;
				case 473:
					ClientUtils.callNameEntry(state, -2124076755);
					break;
				case 474:
					OverlayText.pushWorldId(state, -1055156284);
					break;
				case 475:
					BufferStringCodec.pushComponentValue(state, 1877728421);
					break;
				case 476:
					zb.vh(state, -1529748063);
					break;
				case 477:
					ExpiringCache.pushPacketValue(state, 1691001811);
					break;
				case 478:
					ph.abw(state, (byte) 0);
					break;
				case 479:
					ChatLog.pushFlag(state, -2130063185);
					break;
				case 480:
					ScriptConstants.pushItemCount(state, (byte) -27);
					break;
				case 481:
					// processQueue is a static method on the state's own type, yet it still
					// receives the state as an explicit argument like the other handlers.
					ScriptState.processQueue(state, 574566921);
					break;
				case 482:
					ChatState.sendStringPacket(state, (byte) 8);
					break;
				case 483:
					ea.fb(state, 1994959643);
					break;
				case 484:
					Listener.runScript(state, (byte) 82);
					break;
				case 485:
					CachedValueAccessor.pushAnimationAngle(state, -2112412418);
					break;
				case 486:
					ConstantTag.pushStringAttribute(state, 1864155581);
					break;
				case 487:
					ClientStateLoader.pushConstants(state, -764864266);
					break;
				case 488:
					a.aec(state, -333312143);
					break;
				case 489:
					CachedValueAccessor.pushPlaytimeMinutes(state, -1265740732);
					break;
				case 490:
					aba.zb(state, (byte) -19);
					break;
				case 491:
					Player.opMatchFilter(state, (short) 29162);
					break;
				case 492:
					SceneEnvironment.getArrayLength(state, -2146283866);
					break;
				case 493:
					LinkNode.pushWidgetState(state, -729272801);
					break;
				case 494:
					ScriptRunner.pushFieldValue(state, 55849061);
					break;
				case 495:
					Loader.pushClientMouse(state, 2114171944);
					break;
				case 496:
					ScriptExecutor.runScriptOp(state, -47886213);
					break;
				case 497:
					RenderContext.runStringCommand(state, (byte) 99);
					break;
				case 498:
					SizeKind.resetClientState(state, (short) 255);
					break;
				case 499:
					as.dv(state, (byte) 5);
					break;
				case 500:
					zb.amr(state, (byte) -1);
					break;
				case 501:
					NameEntry.pushItemCount(state, (byte) -32);
					break;
				case 502:
					ClientFlags.concatStrings(state, -876230932);
					break;
				// There is no case 503; that product takes the default branch and throws.
				case 504:
					HostResolver.callWithTwoStrings(state, -1214976412);
					break;
				case 505:
					jw.ps(state, 1046386703);
					break;
				case 506:
					FadeInterpolator.executeOpenWidgetAlt(state, 607381928);
					break;
				case 507:
					Descriptor.setDisplayMode(state, -338461182);
					break;
				case 508:
					ScriptDecoder.scriptPushPlaneZ(state, 1825111720);
					break;
				case 509:
					SoundBank.pushObjectValue(state, -337229613);
					break;
				case 510:
					fu.sf(state, 112059814);
					break;
				case 511:
					ScriptOps.pushItemValue(state, (byte) -96);
					break;
				case 512:
					ValueKind.pushBooleanOp(state, -1766580080);
					break;
				case 513:
					lf.rx(state, 449845323);
					break;
				case 514:
					abr.afx(state, -1766455978);
					break;
				case 515:
					ModelData6.dropStackFrame(state, -1313300009);
					break;
				case 516:
					HashedNodeTable.opIsValidChar(state, -1986624264);
					break;
				case 517:
					EntryCache.execFetchGroup(state, 1824339157);
					break;
				case 518:
					ScaledPoint.opPushSelectedId(state, 1197881446);
					break;
				case 519:
					ResponseReader.pushLocPresence(state, (byte) -36);
					break;
				case 520:
					MenuMode.handleDispatch(state, -1713909263);
					break;
				case 521:
					IntIndex.pushConstant(state, (byte) 1);
					break;
				case 522:
					TickLoops.pushFeatureFlag(state, -1266863435);
					break;
				case 523:
					Descriptor.pushItemField(state, (short) -867);
					break;
				case 524:
					SpriteLoader3.pushArrayElement(state, 634241428);
					break;
				case 525:
					OpCode.opLoadVar(state, -576243489);
					break;
				case 526:
					ValueComparer.invokeComponentScript(state, (byte) -107);
					break;
				case 527:
					aab.aih(state, -681285369);
					break;
				case 528:
					ad.ait(state, (byte) 36);
					break;
				case 529:
					UpdateThread.setWidgetHiddenOp(state, (byte) -38);
					break;
				case 530:
					SizeKind.pushComponentId(state, (byte) -75);
					break;
				case 531:
					qj.zn(state, 2036070268);
					break;
				case 532:
					RegionLoader2.executeScriptDispatch(state, 1670143539);
					break;
				case 533:
					FadeInterpolator.executeCloseInterface(state, (byte) 8);
					break;
				case 534:
					ItemTable2.pushZero(state, 2113195021);
					break;
				case 535:
					ArchiveEntry.pushModelField(state, 753775752);
					break;
				case 536:
					ConsoleCommands.runIntOp(state, -1752086399);
					break;
				case 537:
					MovingSprite.playSound(state, -719665902);
					break;
				case 538:
					StateKind2.resetNodeFields(state, -877104238);
					break;
				case 539:
					HostPinger.opInvokeComponent(state, 835723548);
					break;
				case 540:
					MapRegions.runInterfaceScript(state, 2128616000);
					break;
				case 541:
					ce.afe(state, -1356183853);
					break;
				case 542:
					ScriptOps7.loadArrayElement(state, (byte) -118);
					break;
				case 543:
					FileCache.pushVarpValue(state, 740219755);
					break;
				case 544:
					jw.aaw(state, 726872509);
					break;
				case 545:
					Dispatcher2.popStack(state, -411772546);
					break;
				case 546:
					SlotKind2.isSameStringFlag(state, 151419732);
					break;
				case 547:
					SceneRenderer.applyInputState(state, (byte) 82);
					break;
				case 548:
					SpriteLoader.invokeCallback(state, (byte) 39);
					break;
				case 549:
					ClientHooks.copyStackValue(state, -1160859426);
					break;
				case 550:
					ga.vs(state, 1757028572);
					break;
				case 551:
					LinkedNodeList.applyConfigParams(state, 737864122);
					break;
				case 552:
					p.aje(state, -132559594);
					break;
				case 553:
					ComponentBase.flushDeferred(state, -647243685);
					break;
				case 554:
					ModelBuilder.runPushInt(state, (byte) -27);
					break;
				case 555:
					GyLookup.opDispatchB(state, (byte) -86);
					break;
				case 556:
					xk.aqs(state, 571725581);
					break;
				case 557:
					Audio.pushStringArg(state, 2052502511);
					break;
				case 558:
					GyLookup.opDispatchA(state, -1166955857);
					break;
				case 559:
					AsyncStreamWriter.pushItemValue(state, -1717708355);
					break;
				case 560:
					ea.acv(state, 993016943);
					break;
				case 561:
					zb.nd(state, -1525444887);
					break;
				case 562:
					Priority.dispatchOp(state, (short) 16718);
					break;
				case 563:
					Mode2.pushMembership(state, 1200976402);
					break;
				case 564:
					SlotKind2.runStringArg(state, -1850382245);
					break;
				case 565:
					ScriptOpcodes2.pushLoginSession(state, -1920701425);
					break;
				case 566:
					ec.asl(state, (byte) 1);
					break;
				case 567:
					LabelledValue.pushArrayElement(state, -7579756);
					break;
				case 568:
					fr.aob(state, -753167141);
					break;
				case 569:
					CameraController.pushOptionValue(state, (byte) 0);
					break;
				case 570:
					TextRenderer.pushStatusCode(state, 2079325494);
					break;
				case 571:
					ParamDecoder.sendNamePair(state, 499135371);
					break;
				case 572:
					VolumeLevels.dispatchBoolFlags(state, 2041230673);
					break;
				case 573:
					BufferUsage.clearWidgetHandlers(state, 1627493199);
					break;
				case 574:
					ChatLog.compareStringOp(state, (byte) -15);
					break;
				case 575:
					ScriptVarAdapter.applyCursorLock(state, 1742993173);
					break;
				case 576:
					aix.tg(state, (byte) 59);
					break;
				case 577:
					WidgetInfo.executeCommand(state, -1591634938);
					break;
				case 578:
					SequenceCache.popAndExecute(state, (byte) -93);
					break;
				case 579:
					GraphicsSettings.pushFlagLookup(state, (short) 8475);
					break;
				case 580:
					QueuedCommand.invokeCallback(state, (short) -16989);
					break;
				case 581:
					gb.hj(state, 1757308631);
					break;
				case 582:
					ScriptUtil2.pushIntResult(state, (byte) -18);
					break;
				case 583:
					ClassRegistry.sendMessage(state, -653303036);
					break;
				case 584:
					SoundBank.pushModelOpCount(state, 1030679747);
					break;
				case 585:
					lf.pr(state, 718107649);
					break;
				case 586:
					Frame3.setClientFlag(state, 1073848974);
					break;
				case 587:
					ScriptOpcodes.pushArrayElement(state, 827303942);
					break;
				case 588:
					aju.aqz(state, -1375746673);
					break;
				case 589:
					PoolableNode.scriptSetScaledFloat(state, -731145709);
					break;
				case 590:
					ScriptDecoder.scriptConditionalAdd(state, (byte) 1);
					break;
				case 591:
					ScriptOps6.pushArrayElement(state, (byte) -41);
					break;
				case 592:
					ab.asx(state, 16777215);
					break;
				case 593:
					MusicPlayerCallback.drawInterfaceFrame(state, 1333849616);
					break;
				case 594:
					xu.qe(state, (short) 256);
					break;
				case 595:
					Comparer.executeLoadNames(state, 184867451);
					break;
				case 596:
					TextTags.opJumpIfGreaterEqual(state, -2134825851);
					break;
				case 597:
					Model.flushAnimations(state, (byte) 109);
					break;
				case 598:
					fa.aau(state, 1548525583);
					break;
				case 599:
					ScriptFlags.throwUnsupported(state, (byte) -93);
					break;
				case 600:
					ScriptOps7.pushNamedValue(state, 695728217);
					break;
				case 601:
					ScriptHandler.pushClientStatus(state, 571248859);
					break;
				case 602:
					ModeFlags3.pushStringLength(state, 444878190);
					break;
				case 603:
					ValueType.opGetArrayIndex(state, -866095995);
					break;
				case 604:
					SceneLoader.verifyDialog(state, 7144755);
					break;
				case 605:
					NodeMatcher.popIntStack(state, 818838791);
					break;
				case 606:
					fu.abz(state, (byte) -8);
					break;
				case 607:
					ServiceLocator.opIntegerPower(state, 348170880);
					break;
				case 608:
					RenderConstants2.applyPositionalEffect(state, 1433050994);
					break;
				case 609:
					WidgetUpdater.pushPlayTime(state, -753513476);
					break;
				case 610:
					CameraType.executeOperation(state, (byte) 117);
					break;
				case 611:
					EventRecorder.pushUserValue(state, (byte) -122);
					break;
				case 612:
					SceneObjectCache.pushArrayLength(state, (byte) -23);
					break;
				case 613:
					AudioRingBuffer.pushStringResult(state, 501644244);
					break;
				case 614:
					SceneData.pushFlagValue(state, 2042271943);
					break;
				case 615:
					CacheEntry2.pushUnitCount(state, (byte) -16);
					break;
				case 616:
					ColorKey.pushOne(state, 2047223801);
					break;
				case 617:
					NodeQueue.execOpcodeA(state, (byte) -16);
					break;
				case 618:
					ScriptBytecode.pushBinaryResult(state, 1861835811);
					break;
				case 619:
					ahr.amj(state, 1717399670);
					break;
				case 620:
					LocationObject.lookupRecord(state, (byte) 76);
					break;
				case 621:
					ScriptOps.createIntArray(state, -1767140637);
					break;
				case 622:
					afc.aso(state, (byte) -81);
					break;
				case 623:
					aab.ih(state, (byte) 16);
					break;
				case 624:
					aco.aep(state, -1862323117);
					break;
				case 625:
					TypedEntry.sendRequest(state, (byte) 4);
					break;
				case 626:
					ModeFlags3.pushCanvasFlag(state, (byte) 77);
					break;
				case 627:
					ObjectDefinition2.pushComponentState(state, -1245770979);
					break;
				case 628:
					FilterBank.processPending(state, -954024230);
					break;
				case 629:
					TextResolver.pushActiveName(state, 969748783);
					break;
				case 630:
					ChatState.handleInterface(state, 710814751);
					break;
				case 631:
					ScriptOps7.runSelectedScript(state, (byte) 7);
					break;
				case 632:
					Dispatcher.pushFeatureEnabled(state, -2058988194);
					break;
				case 633:
					Bzip2State.setBitFlag(state, (byte) 14);
					break;
				case 634:
					cf.acs(state, 1119522695);
					break;
				case 635:
					NodeMatcher.runStringCommand(state, (byte) -19);
					break;
				case 636:
					ScriptArgParser.pushStringConstant(state, (byte) 2);
					break;
				case 637:
					StackOps.resetClientState(state, 427070708);
					break;
				case 638:
					abc.aur(state, 16711935);
					break;
				case 639:
					ModelData3.refreshComponent(state, -289370377);
					break;
				case 640:
					ScriptHandler.callScriptNy(state, (byte) -95);
					break;
				case 641:
					pj.ann(state, 109329289);
					break;
				case 642:
					PhysicsUtil.popPrefixStrippedString(state, 1727235405);
					break;
				case 643:
					ScriptConstants.executeStoredScript(state, 523293358);
					break;
				case 644:
					RenderMode2.clearPendingAction(state, (short) 5734);
					break;
				case 645:
					ItemDefinition2.invokeVariantA(state, -129101684);
					break;
				case 646:
					ScriptOpcode.executeAdd(state, 1415289103);
					break;
				case 647:
					StateCodes.evalLookup(state, (byte) 75);
					break;
				case 648:
					AsyncStreamWriter.pushClientSettings(state, 1460084693);
					break;
				case 649:
					ItemDefinition2.printString(state, -1007490741);
					break;
				case 650:
					ItemDefinition2.noOpA(state, (short) 1615);
					break;
				case 651:
					ParamDecoder.andStack(state, (byte) 0);
					break;
				case 652:
					PlayerMovementSolver.openInterfaceFromStack(state, 1163820128);
					break;
				case 653:
					ph.mc(state, 1204440710);
					break;
				case 654:
					SceneLoader2.lookupStringValue(state, (byte) 1);
					break;
				case 655:
					fa.abl(state, (byte) 15);
					break;
				case 656:
					TypeDefinition.pushEntryValue(state, (byte) -11);
					break;
				case 657:
					pn.aio(state, (byte) 0);
					break;
				case 658:
					cf.cz(state, 605711109);
					break;
				case 659:
					SceneLoader.pushItemParam(state, 572699220);
					break;
				case 660:
					CachedValueAccessor.queueRequest(state, 509673554);
					break;
				case 661:
					abq.o(state, -771058521);
					break;
				case 662:
					ComponentState.handleReset(state, 2087289679);
					break;
				case 663:
					StackOps.multiplyTop(state, (byte) -73);
					break;
				case 664:
					TimerState.callStringFunction(state, 1922195206);
					break;
				case 665:
					cs.asd(state, (byte) 8);
					break;
				case 666:
					Mode2.pushSetting(state, -1259215304);
					break;
				case 667:
					OpCode.pushArrayLength(state, 2041545424);
					break;
				case 668:
					aa.bd(state, 1004379723);
					break;
				case 669:
					ScriptOps3.opDivide(state, 1368299996);
					break;
				case 670:
					ScriptConstants.executeScript(state, (byte) -51);
					break;
				case 671:
					th.ue(state, (byte) 53);
					break;
				case 672:
					anl.yw(state, 1073913085);
					break;
				case 673:
					Model.pushWidget(state, -1344423129);
					break;
				case 674:
					WidgetPainter.runIntCommand(state, 1868125267);
					break;
				case 675:
					ScriptOps9.opTransform(state, 1343372812);
					break;
				case 676:
					tg.atb(state, (byte) 0);
					break;
				case 677:
					se.qo(state, (byte) 65);
					break;
				case 678:
					ScriptTask.pushMappedValue(state, -712032179);
					break;
				case 679:
					ClientRequestQueue.sendStringPacket(state, -326846691);
					break;
				case 680:
					abq.rl(state, (byte) -2);
					break;
				case 681:
					ItemModelSet.pushPlayerIndex(state, (byte) -4);
					break;
				case 682:
					qk.wq(state, -210169001);
					break;
				case 683:
					ScriptUtil.pushLongFromArray(state, -735631349);
					break;
				case 684:
					CameraController.pushMinutes(state, 2123992036);
					break;
				case 685:
					GraphicsEffects.dispatchAction(state, 939396424);
					break;
				case 686:
					ComponentState.handleSetState(state, 825202194);
					break;
				case 687:
					// Opcodes 687 and 846 both call FileCache.dispatchToWidget and differ only in
					// the leading boolean (true here, false there) and the check constant, so a
					// change to that handler affects both opcodes.
					FileCache.dispatchToWidget(true, state, 2143446465);
					break;
				case 688:
					DateFormatting.clearSelectedIfChanged(state, (short) 190);
					break;
				case 689:
					ConfigMap.setAccountSwitch(state, -902941406);
					break;
				case 690:
					ComponentBase.pushCheckedFlag(state, (byte) -4);
					break;
				case 691:
					ResourceRequester.executePow(state, (byte) 1);
					break;
				case 692:
					ModeFlags3.playWidgetSound(state, -1709267061);
					break;
				case 693:
					ScriptOps7.sendCommand(state, (byte) 12);
					break;
				case 694:
					vp.rg(state, -1760429502);
					break;
				case 695:
					ad.xi(state, (byte) 61);
					break;
				case 696:
					OpcodeHandlers.pushVariable(state, 991219544);
					break;
				case 697:
					OutgoingPacket.pushCharFromBuffer(state, -1982447563);
					break;
				case 698:
					qk.ake(state, 1591941651);
					break;
				case 699:
					TickLoops.pushStaticValue(state, -167274702);
					break;
				case 700:
					pn.rj(state, -1170507093);
					break;
				case 701:
					KeyFrame.stringIndexOf(state, (byte) -30);
					break;
				case 702:
					IntArrayCondition.pushClientFlag(state, 2117104792);
					break;
				case 703:
					Dispatcher2.pushClientCounters(state, (byte) 1);
					break;
				case 704:
					pj.yx(state, 65280);
					break;
				case 705:
					fd.acu(state, -1524542656);
					break;
				case 706:
					CameraType.popIntoArray(state, 1547222950);
					break;
				case 707:
					DefinitionDecoder.pushGlobalInt(state, 973413652);
					break;
				case 708:
					ScriptOpcode.pushFeatureFlag(state, (byte) 83);
					break;
				case 709:
					SharedState.runStackOperation(state, 1984206240);
					break;
				case 710:
					SpriteCache.pushObjectField(state, -479283829);
					break;
				case 711:
					// Integer.MAX_VALUE is the constant passed for this opcode; like every other
					// constant in the switch, it is forwarded without being read here.
					PositionTracker.runIntOp(state, Integer.MAX_VALUE);
					break;
				case 712:
					qx.aiz(state, 1521646772);
					break;
				case 713:
					RenderThread.opMulDiv(state, 647054363);
					break;
				case 714:
					// Opcodes 714 and 847 share Priority2.updateSelection; this one passes false
					// as the leading flag and the other passes true.
					Priority2.updateSelection(false, state, (byte) 3);
					break;
				case 715:
					ButtonUtil.pushIntLookup(state, 1694252550);
					break;
				case 716:
					SceneRenderable.popArrayFromStack(state, 2018603760);
					break;
				case 717:
					ChatState.pushZero(state, 1008647550);
					break;
				case 718:
					TileWorld.pushBoolFlag(state, -330101388);
					break;
				case 719:
					LinkedNode.runWidgetScript(state, (byte) 1);
					break;
				case 720:
					ClientUtil.storeStackShortOp(state, (byte) -99);
					break;
				case 721:
					ErrorReport.pushMixedValue(state, -2110915010);
					break;
				case 722:
					cv.aku(state, (byte) -122);
					break;
				case 723:
					ClientFlags.pushBoolFlag(state, 1155869730);
					break;
				case 724:
					RenderInfo.switchWorld(state, (short) 20968);
					break;
				case 725:
					ItemList.convertStackValue(state, (byte) 4);
					break;
				case 726:
					ClientRequestQueue.pushSettingValue(state, (byte) 4);
					break;
				case 727:
					ScriptOpcodes2.runScriptFrame(state, (byte) 105);
					break;
				case 728:
					HostPinger.opLookupLong(state, 1821597412);
					break;
				case 729:
					Comparer.popAndShowMessage(state, -238352050);
					break;
				case 730:
					DrawCommand.printTopValue(state, 690399397);
					break;
				case 731:
					NameEntry.pushSpecialName(state, -1453936541);
					break;
				case 732:
					RenderConstants2.clearLastSlot(state, (byte) 1);
					break;
				case 733:
					ObjectTable.pushPlayerField(state, -1972010651);
					break;
				case 734:
					aa.auy(state, -2063220018);
					break;
				case 735:
					BitUtils.pushObjectField(state, 2086188771);
					break;
				case 736:
					z.ci(state, (byte) 75);
					break;
				case 737:
					UpdateSet.pushLocalInt(state, (short) 21126);
					break;
				case 738:
					Runtime.handleCommand(state, -908943040);
					break;
				case 739:
					MapRegions.pushAverageValue(state, 1137851355);
					break;
				case 740:
					ValueKind.callRefreshOp(state, (byte) 1);
					break;
				case 741:
					ExpiringCache.handleMessage(state, (byte) 46);
					break;
				case 742:
					nu.asj(state, 1224196941);
					break;
				case 743:
					RenderTask.runScript(state, -413369634);
					break;
				case 744:
					cs.sk(state, -1585911596);
					break;
				case 745:
					IntFormatter.pushLoginResult(state, -1285532489);
					break;
				case 746:
					CallbackType.popAdd(state, 1622642721);
					break;
				case 747:
					CameraType.logoutClient(state, (byte) 14);
					break;
				case 748:
					RegionLoader2.pushQueryResult(state, (short) 165);
					break;
				case 749:
					ItemDefinition2.pushFlag(state, 1549630688);
					break;
				case 750:
					ViewportScaler.dispatchOpAt(state, 2051309864);
					break;
				case 751:
					MixerChannel.resetClientState(state, -1346807447);
					break;
				case 752:
					ArchiveCache.executeSceneOp(state, (byte) -116);
					break;
				case 753:
					uc.ww(state, -1627699719);
					break;
				case 754:
					ScriptUtil2.executeOpcodeInt(state, (byte) 20);
					break;
				case 755:
					Renderer2.pushStringValue(state, -1828753043);
					break;
				case 756:
					ClientStateLoader.pushSkillLevel(state, (byte) 110);
					break;
				case 757:
					TextResolver.setStateFromCursor(state, 751085287);
					break;
				case 758:
					SpriteCache.pushClassField(state, 824007512);
					break;
				case 759:
					ScriptOps8.opLowerCase(state, -661370374);
					break;
				case 760:
					RouteState.pushLookupValue(state, (byte) 102);
					break;
				case 761:
					ClientUtil.dispatchSystemOp(state, -2023563711);
					break;
				case 762:
					fq.rt(state, 1759179749);
					break;
				case 763:
					ConsoleCommands.pushStackLocal(state, -1515419943);
					break;
				case 764:
					ScriptOps7.pushSample(state, -1784530656);
					break;
				case 765:
					ResourceCache4.executeUnaryOp(state, -1794940184);
					break;
				case 766:
					Player.opIsItemDefined(state, (byte) -1);
					break;
				case 767:
					ct.abu(state, 730827852);
					break;
				case 768:
					se.asg(state, -807040021);
					break;
				case 769:
					ScriptOps9.dispatchOp(state, (byte) -80);
					break;
				case 770:
					PlayerMovementSolver.pushLocalPlayerInfo(state, (byte) -86);
					break;
				case 771:
					LibraryLoader2.sendLoginPacket(state, -472711005);
					break;
				case 772:
					FixedMapLayer.flushTarget(state, 1234912683);
					break;
				case 773:
					SpriteCache.sendCommand(state, (byte) -1);
					break;
				case 774:
					ModelUtil.pushIndexedString(state, 399771779);
					break;
				case 775:
					gh.e(state, (byte) 71);
					break;
				case 776:
					uw.mh(state, (byte) 0);
					break;
				case 777:
					RenderOps.drawLayer(state, (byte) -126);
					break;
				case 778:
					VarTable.writeTimestamp(state, (byte) -42);
					break;
				case 779:
					AudioBufferPool.runNativeOp(state, (byte) -97);
					break;
				case 780:
					e.atf(state, 1594719621);
					break;
				case 781:
					ObjectRegistry.drawView(state, -1706207102);
					break;
				case 782:
					DefinitionLoader.setTransparency(state, 1782975255);
					break;
				case 783:
					ConstantTag.processQueue(state, -263135778);
					break;
				case 784:
					SessionManager.executeOp(state, 2112319998);
					break;
				case 785:
					CallbackType.subtractStack(state, -1052800431);
					break;
				case 786:
					ClientFlags.pushLongAsString(state, 788073555);
					break;
				case 787:
					StateCodes.setRotation(state, 2097802234);
					break;
				case 788:
					ad.aqt(state, (byte) 120);
					break;
				case 789:
					Clock.popIntStack(state, (byte) 37);
					break;
				case 790:
					ug.adm(state, 2142075632);
					break;
				case 791:
					ClientRequestQueue.pushTargetEntity(state, 1537666679);
					break;
				case 792:
					fi.ga(state, -1638017138);
					break;
				case 793:
					OpcodeKind.opSetCameraTarget(state, -922354107);
					break;
				case 794:
					RegionState.opLookupValue(state, -1332393134);
					break;
				case 795:
					fi.uw(state, (byte) -82);
					break;
				case 796:
					ControlType.opJumpIfZero(state, -1753766947);
					break;
				case 797:
					AudioMixer.pushLocalItemValue(state, -2022979139);
					break;
				case 798:
					ColorDefinition.executeFrameCall(state, -680390156);
					break;
				case 799:
					ScriptOpcodes.pushTileInfo(state, 34689820);
					break;
				case 800:
					pj.ks(state, (byte) -1);
					break;
				case 801:
					LocationObject.noOpB(state, -572476023);
					break;
				case 802:
					Position.moveCamera(state, 1369588137);
					break;
				case 803:
					p.ai(state, 2067768021);
					break;
				case 804:
					ClientStateUtil.renderScriptArea(state, 1575635006);
					break;
				case 805:
					CallbackType.readClipboard(state, 1862652968);
					break;
				case 806:
					ObjectLoader.pushLocName(state, 93869773);
					break;
				case 807:
					CacheKey2.applyAwardSetting(state, -1317856618);
					break;
				case 808:
					Client.pushBoolFlag(state, (byte) 1);
					break;
				case 809:
					ClientStateLoader.pushFlagState(state, 1892588385);
					break;
				case 810:
					RenderSurface.pushIntResult(state, 16711680);
					break;
				case 811:
					abn.b(state, -467734995);
					break;
				case 812:
					TimeUtil.pushLookupField(state, 358432806);
					break;
				case 813:
					DefinitionCache2.pushSpriteFlag(state, -1375037435);
					break;
				case 814:
					LinkedNode.pushBoundsSize(state, 53391798);
					break;
				case 815:
					fq.aln(state, 2117049428);
					break;
				case 816:
					as.aia(state, -1098246539);
					break;
				case 817:
					lf.ajw(state, 1372847924);
					break;
				case 818:
					RotatingSpriteController.applyUnaryOp(state, -972723849);
					break;
				case 819:
					GameContext2.pushStatusCode(state, 1389398819);
					break;
				case 820:
					LocationObjectFinder.pushNpcField(state, 1736066411);
					break;
				case 821:
					ViewportScaler.dispatchOp(state, 1948584575);
					break;
				case 822:
					DebugCommandHandler.setBitValue(state, 1309023784);
					break;
				case 823:
					MapTileData.runBorderCheck(state, (byte) -115);
					break;
				case 824:
					ExpiryComparator.applyLocsFromStack(state, -1903202239);
					break;
				case 825:
					ScriptTask.applyNamedText(state, -1027464590);
					break;
				case 826:
					ValueKind.applyPolygonOp(state, (byte) 0);
					break;
				case 827:
					cv.t(state, (byte) -39);
					break;
				case 828:
					AnimSpec.pushWidgetInfo(state, (byte) -8);
					break;
				case 829:
					SceneData.pushTimestamp(state, (byte) 52);
					break;
				case 830:
					SceneLoader.pushFlag(state, (byte) 4);
					break;
				case 831:
					HostPinger.opCheckFlag(state, (byte) 3);
					break;
				case 832:
					MiscUtil.pushPlayerCount(state, 1395616993);
					break;
				case 833:
					ScriptOps8.opSetFlag(state, 843395556);
					break;
				case 834:
					ButtonUtil.pushDisplayName(state, -781109078);
					break;
				case 835:
					BufferUsage.opGetParam(state, (byte) 41);
					break;
				case 836:
					SlotKind2.pushObjectDefinition(state, 1956725687);
					break;
				case 837:
					ArrayIterator.pushArrayLength(state, 1830659579);
					break;
				case 838:
					DefinitionCache3.pushItemIndex(state, (byte) 12);
					break;
				case 839:
					ByteArrays.verifyIndexRevision(state, -1614453773);
					break;
				case 840:
					OutgoingPacket.processCallbackLayer(state, (short) 4525);
					break;
				case 841:
					IntIndex.pushFieldValue(state, (short) -16106);
					break;
				case 842:
					ab.im(state, (byte) -23);
					break;
				case 843:
					CommandRouter.applyStackRange(state, (byte) 62);
					break;
				case 844:
					ScriptHandler2.printMessage(state, 816781199);
					break;
				case 845:
					ScriptOps4.testSlotFlag(state, 1317412103);
					break;
				case 846:
					// The false counterpart of opcode 687's call to the same handler.
					FileCache.dispatchToWidget(false, state, 1653449906);
					break;
				case 847:
					// The true counterpart of opcode 714; the byte constants also differ, 3 there
					// against -52 here.
					Priority2.updateSelection(true, state, (byte) -52);
					break;
				case 848:
					Flags.runScript(state, -1644964196);
					break;
				case 849:
					ResourceCache2.runSetArrayElementOp(state, -1845099452);
					break;
				case 850:
					Toggle.handleOverlay(state, 2025146231);
					break;
				case 851:
					OggStream.pushEntryType(state, (short) -5924);
					break;
				case 852:
					ExpiryComparator.pushFlagModel(state, -777867603);
					break;
				case 853:
					Stat.clearBits(state, (byte) -102);
					break;
				case 854:
					ClientUtils.resetConfigAndClient(state, 401434286);
					break;
				case 855:
					CameraManager.lookupValue(state, -1089167798);
					break;
				case 856:
					vx.xb(state, 1443412073);
					break;
				case 857:
					ScriptOps.pushFieldValue(state, 2024566495);
					break;
				case 858:
					ObjectDefinition3.shiftStackRight28(state, 971156200);
					break;
				case 859:
					ModelSlot.runSlotScript(state, 1882347745);
					break;
				case 860:
					ab.g(state, -1960861051);
					break;
				case 861:
					db.r(state, 1870493895);
					break;
				case 862:
					ColorDefinition.pushHundred(state, -658597874);
					break;
				case 863:
					ValueType.opSetTransform(state, (short) 620);
					break;
				case 864:
					GameContext2.getComponentTime(state, (byte) -113);
					break;
				case 865:
					OverlayText.pushPlayerCount(state, 297002586);
					break;
				case 866:
					qk.acr(state, (byte) 57);
					break;
				case 867:
					TilePosition.pushTileOp(state, -1180874962);
					break;
				case 868:
					LinkNode.setScriptOption(state, (byte) -5);
					break;
				case 869:
					TextCodec.pushSelectedSlot(state, -1475107726);
					break;
				case 870:
					PacketQueue.pushHitTestResult(state, (byte) 9);
					break;
				case 871:
					StateHandler.executeIntOp(state, -263554528);
					break;
				case 872:
					Comparer.pushMapSceneId(state, (byte) 63);
					break;
				case 873:
					ys.bw(state, -85394938);
					break;
				case 874:
					ScriptOpcodes.setInventoryFlag(state, -275226167);
					break;
				case 875:
					ModelCache2.setFlagFromStack(state, 1287635885);
					break;
				case 876:
					uc.d(state, -1729045874);
					break;
				case 877:
					se.ok(state, 32768);
					break;
				case 878:
					ModelDefinition.applyComponentScriptValue(state, 16711935);
					break;
				case 879:
					ObjectLoader.pushLocActive(state, 1124289893);
					break;
				case 880:
					gi.ad(state, (byte) -10);
					break;
				case 881:
					Mode2.openInterface(state, 306344315);
					break;
				case 882:
					SceneData.pushRandomValue(state, 1237953085);
					break;
				case 883:
					FlagSetDecoder.runScriptOpA(state, (byte) -80);
					break;
				case 884:
					Stat.negateInt(state, (byte) 1);
					break;
				case 885:
					ConditionCheck2.pushAltFlag(state, (byte) 29);
					break;
				case 886:
					ListCursor.execShowDialog(state, -1318773015);
					break;
				case 887:
					AppletHolder3.invokeLoopScript(state, (byte) 79);
					break;
				case 888:
					LinkNode.pushClientFlag(state, (byte) -19);
					break;
				case 889:
					ModelHolder.ug(state, -2121687366);
					break;
				case 890:
					ArchiveStreamBase.execArchiveOp(state, -10924470);
					break;
				case 891:
					ModelBuilder.runStringOp(state, (byte) -81);
					break;
				case 892:
					ObjectDefinition2.pushHeight(state, -2078097300);
					break;
				case 893:
					th.aai(state, (byte) 104);
					break;
				case 894:
					AppletHolder3.pushLoginState(state, -459443967);
					break;
				case 895:
					qj.vl(state, (byte) -122);
					break;
				case 896:
					ShapePart.sendRegionCommand(state, 904569635);
					break;
				case 897:
					ResourceCache2.runDispatchOp(state, -364818250);
					break;
				case 898:
					Dispatcher2.pushStatIndex(state, -2108018931);
					break;
				case 899:
					kf.gl(state, (byte) 48);
					break;
				case 900:
					UpdateSet.runStringCommand(state, (byte) 111);
					break;
				case 901:
					IcmpNotifier.pushActiveFlag(state, -450445632);
					break;
				case 902:
					ud.anc(state, (byte) -127);
					break;
				case 903:
					OptionMode.runScript(state, 1178078698);
					break;
				case 904:
					w.abr(state, -529768676);
					break;
				case 905:
					gh.c(state, 137653549);
					break;
				case 906:
					WidgetDrawer2.pushTrue(state, (byte) 0);
					break;
				case 907:
					PacketFactory.executeOp(state, (byte) 106);
					break;
				case 908:
					ItemDefinition2.invokeVariantB(state, 936710441);
					break;
				case 909:
					PlayerMovementSolver.pushClientFlag(state, -1172520174);
					break;
				case 910:
					MoveType.pushSkillLevel(state, 297235232);
					break;
				case 911:
					ToggleState3.pushComponentValue(state, -1716677889);
					break;
				case 912:
					abc.anu(state, 1608651806);
					break;
				case 913:
					IndexedArchive.executeScriptCall(state, (byte) 82);
					break;
				case 914:
					WidgetDrawer.pushPlayerCount(state, (byte) 6);
					break;
				case 915:
					RenderInfo.pushRandomScale(state, -22812003);
					break;
				case 916:
					ConfigMap.syncPlayerPresence(state, (byte) 5);
					break;
				case 917:
					le.ala(state, 1310052084);
					break;
				case 918:
					RenderSurface.updateQueueState(state, (byte) 3);
					break;
				case 919:
					Dispatcher.pushSelectionState(state, -1610025481);
					break;
				case 920:
					ScriptRunner4.pushVarTransform(state, (byte) 9);
					break;
				case 921:
					SizeKind.pushLookupResult(state, 147973469);
					break;
				case 922:
					ModelHolder.gb(state, (byte) 80);
					break;
				// Case 923 is absent, so that product falls to the default branch.
				case 924:
					RenderOps.compareValues(state, -310564946);
					break;
				case 925:
					Player.opDrawSprite(state, (byte) 80);
					break;
				case 926:
					UpdateThread.pushBitFlag(state, 350118876);
					break;
				case 927:
					PacketFactory.pushLocalVar(state, -1635151628);
					break;
				case 928:
					TextRenderer.pushSettingFlag(state, (byte) -43);
					break;
				case 929:
					OpType.pushClientName(state, (byte) 118);
					break;
				case 930:
					RectEdgeFade.dispatchComponentScript(state, -1391622049);
					break;
				case 931:
					ChatLog.throwError(state, 1849333650);
					break;
				case 932:
					LocationObjectFinder.pushFrameVisible(state, (short) 917);
					break;
				case 933:
					ph.anv(state, (byte) -51);
					break;
				case 934:
					CallbackType.setCameraPosition(state, -175783104);
					break;
				case 935:
					StateHandler.pushPlayerName(state, (byte) 82);
					break;
				case 936:
					DefinitionCache2.pushSettingFlag(state, 49594434);
					break;
				case 937:
					LoginHelper.pushStringOperand(state, 194945084);
					break;
				case 938:
					VolumeLevels.dispatchFrame(state, (byte) 8);
					break;
				case 939:
					Client.pushNpcByIndex(state, (short) -31074);
					break;
				case 940:
					SpriteEntryRemover.execLookupTypeIndex(state, (byte) 52);
					break;
				case 941:
					LocationObjectFinder.pushAndResetCameraState(state, -98919368);
					break;
				case 942:
					LoginHelper.pushVector(state, -452011029);
					break;
				case 943:
					gh.aew(state, (byte) 0);
					break;
				case 944:
					RingIterator.pushLocalValue(state, 1773221792);
					break;
				case 945:
					ControllerImpl.popStack(state, 90108713);
					break;
				case 946:
					e.ff(state, 1055702852);
					break;
				case 947:
					ScriptHelper.pushInventoryValue(state, 1110480287);
					break;
				case 948:
					PlayerMovementSolver.resetPendingCounter(state, -1339240866);
					break;
				case 949:
					acj.ajp(state, -1988668925);
					break;
				case 950:
					ValueComparer.pushDeviceFlag(state, 1825841163);
					break;
				case 951:
					ScaledPoint.opCreateString(state, 2121738752);
					break;
				case 952:
					CameraController.pushOptionFlag(state, -1893127218);
					break;
				case 953:
					ConditionCheck2.pushPlayerField(state, 1692632090);
					break;
				case 954:
					TimedValueStore.pushLocationOnStack(state, (byte) -90);
					break;
				case 955:
					RenderFlags.setRegionPoint(state, (byte) 98);
					break;
				case 956:
					OptionMode.pushConstant(state, -270550910);
					break;
				// No case 957 exists; a product of 957 is treated as unknown and throws.
				case 958:
					ArrayIterator.pushCameraFov(state, (byte) -61);
					break;
				case 959:
					ConfigTable.opLoadArrayElement(state, (byte) 3);
					break;
				case 960:
					Audio.pushDefaultValue(state, -1362724115);
					break;
				case 961:
					UiManager.execBinaryOp(state, (byte) -2);
					break;
				case 962:
					ys.aoh(state, 1487278676);
					break;
				case 963:
					ug.rd(state, 1900824301);
					break;
				case 964:
					WorldPoint.pushEntryPair(state, 1109185748);
					break;
				case 965:
					ColorKey.sendPacket(state, (short) 17043);
					break;
				case 966:
					ModelBuilder.runSetLocation(state, -281111688);
					break;
				case 967:
					WorldPoint.pushCurrentValue(state, 1700741483);
					break;
				case 968:
					ServiceLocator2.pushStateValue(state, 36485988);
					break;
				case 969:
					IntIndex.pushBoolResult(state, -1385533894);
					break;
				case 970:
					Dispatcher2.callLayout(state, 258549916);
					break;
				case 971:
					ScriptOpcodeHandlers.pushLocalString(state, -911913703);
					break;
				case 972:
					Clock.pushFieldValue(state, 801803744);
					break;
				case 973:
					FadeInterpolator.discardStackTop(state, -2074017016);
					break;
				case 974:
					ModeFlags.drawModel(state, (byte) 26);
					break;
				case 975:
					cs.io(state, -169302479);
					break;
				case 976:
					ModeStateA.appendToBuffer(state, -1031217081);
					break;
				case 977:
					OpCode.opDispatchA(state, 328213947);
					break;
				case 978:
					VolumeLevels.pushItemStackCount(state, -1057070612);
					break;
				case 979:
					TileSpans.pushNegativeOne(state, -1024484878);
					break;
				case 980:
					ItemTable2.executeOp(state, 1642493769);
					break;
				case 981:
					ComponentState.handleCommand(state, 569700861);
					break;
				case 982:
					ScriptOps4.pushLookup(state, 2082156137);
					break;
				case 983:
					PingService.executeScriptOp(state, (short) 451);
					break;
				case 984:
					AudioMixer.pushDefinitionField(state, -2011733582);
					break;
				case 985:
					ClientStateUtil.setViewportSize(state, (byte) 6);
					break;
				case 986:
					AnimSpec.runKeyAction(state, 317035555);
					break;
				case 987:
					DrawMode.executeWidgetAction(state, -757878216);
					break;
				case 988:
					TimedValueStore.pushSharedName(state, 1860630645);
					break;
				case 989:
					ScriptRunner4.removeStackItem(state, -88146099);
					break;
				case 990:
					ahe.atr(state, 1263278082);
					break;
				case 991:
					EntryTable3.resetRandomSeed(state, 273011089);
					break;
				case 992:
					RsaKeys.lookupEnumValue(state, 1513146896);
					break;
				case 993:
					ShapeSweep.pushSpellName(state, (byte) -45);
					break;
				case 994:
					ClientStateUtil.invokeScript(state, -1198603663);
					break;
				case 995:
					NameEntry.pushGameValue(state, (short) 544);
					break;
				case 996:
					GraphicsSettings.pushFlagState(state, -482982505);
					break;
				case 997:
					RenderConstants3.pushClientCoords(state, -1496967599);
					break;
				case 998:
					OverlayText.pushClientFlag(state, (byte) 0);
					break;
				case 999:
					Bzip2State.dispatchWidgetAction(state, 948986701);
					break;
				case 1000:
					Audio.pushVarpValue(state, -1264397930);
					break;
				case 1001:
					FrameDecoder.invokeStackOp(state, (byte) 0);
					break;
				case 1002:
					UpdateTask.pushServerTime(state, (byte) -25);
					break;
				case 1003:
					ScriptOps8.opLookupStringValue(state, -1886885585);
					break;
				case 1004:
					PositionTracker.runScriptCommand(state, 1983969425);
					break;
				case 1005:
					Drawable.popSetValue(state, (byte) 10);
					break;
				case 1006:
					ErrorReport.setTextureAlpha(state, 1791670643);
					break;
				case 1007:
					RectEdgeFade.upperCaseTop(state, -2131953425);
					break;
				case 1008:
					CacheSettings.storeLoaderValue(state, (byte) -22);
					break;
				case 1009:
					CallbackType.drawOverlay(state, (byte) 3);
					break;
				case 1010:
					vc.ej(state, (byte) 0);
					break;
				case 1011:
					PoolableNode.scriptGetDefinitionValue(state, (byte) -75);
					break;
				case 1012:
					ScriptArgParser.opArrayLoad(state, 814942980);
					break;
				case 1013:
					CollisionMap.runSelectedTarget(state, (byte) 2);
					break;
				case 1014:
					ScriptOps7.resetState(state, (byte) -125);
					break;
				case 1015:
					SceneRenderable.runScriptOp(state, 1813377953);
					break;
				case 1016:
					vo.jd(state, -568343107);
					break;
				case 1017:
					SpriteCache.pushLookupValue(state, -501106541);
					break;
				case 1018:
					ItemFlags.executeIfComponent(state, (short) 5221);
					break;
				case 1019:
					fq.asm(state, -246412191);
					break;
				case 1020:
					ec.adj(state, (byte) 53);
					break;
				case 1021:
					ConfigReader.executeFrame(state, (byte) -3);
					break;
				case 1022:
					StackOpBase.pushDefIndex(state, -481644877);
					break;
				case 1023:
					qo.pd(state, (byte) 1);
					break;
				case 1024:
					BitMasks.pushArrayLength(state, (byte) -41);
					break;
				case 1025:
					ResourceCache4.drawComponent(state, -1434531966);
					break;
				case 1026:
					lb.vg(state, (byte) 1);
					break;
				case 1027:
					ClientUtils.pushBoundingBoxOp(state, 1975889939);
					break;
				case 1028:
					SoundStream.executeCompareOp(state, (byte) 78);
					break;
				case 1029:
					MiscUtil.pushRootWidget(state, 2058743088);
					break;
				case 1030:
					e.so(state, (byte) -76);
					break;
				case 1031:
					ChatState.stepIndex(state, -1247552445);
					break;
				case 1032:
					ab.alj(state, (byte) 24);
					break;
				case 1033:
					le.yr(state, -1087339222);
					break;
				case 1034:
					ud.aeo(state, 394288118);
					break;
				case 1035:
					ScriptOps6.pushComponentField(state, 1702202327);
					break;
				case 1036:
					ab.ajl(state, -1283211540);
					break;
				case 1037:
					MapSquareDefinition.runScriptCallback(state, -1566232903);
					break;
				case 1038:
					hh.nw(state, (byte) -96);
					break;
				case 1039:
					Setting.executeScriptOp(state, (byte) 109);
					break;
				case 1040:
					ModelHolder.asy(state, -616690453);
					break;
				case 1041:
					// apq in this class returns early from two of its clamps only when check is
					// -888351425 or higher. The -1236932006 passed here is lower than that, so
					// through this opcode all four values are clamped and written.
					apq(state, -1236932006);
					break;
				case 1042:
					MapLocation.pushLocationCoords(state, 1728036594);
					break;
				case 1043:
					FrameDecoder.pushArrayElement(state, (byte) 117);
					break;
				case 1044:
					ServiceLocator2.handleTaskSwitch(state, -1720827363);
					break;
				case 1045:
					ClientUtil.pushArrayElement(state, -807766888);
					break;
				case 1046:
					ShapePart.runRegionLookup(state, 2079152615);
					break;
				case 1047:
					OpcodeHandlers.storeRandomValue(state, 368317974);
					break;
				case 1048:
					ConstantTag.pushSetting(state, (byte) -48);
					break;
				case 1049:
					MathUtils.pushRunningFlag(state, 344649430);
					break;
				case 1050:
					RenderTarget.pushPlayerName(state, 499135371);
					break;
				case 1051:
					ColorKey.pushItemValue(state, -542779601);
					break;
				case 1052:
					FlagSetDecoder.runScriptOpB(state, 764640697);
					break;
				case 1053:
					ConfigMap.runKeyPairOp(state, 16711935);
					break;
				case 1054:
					ym.sl(state, 1996993320);
					break;
				case 1055:
					InputHandler4.sendLoginState(state, (byte) 3);
					break;
				case 1056:
					IntIndex.pushStringArg(state, 2102499265);
					break;
				case 1057:
					IntIndex.allocateArrayPair(state, 1906338726);
					break;
				case 1058:
					ObjectCache.pushFeatureValue(state, -550209013);
					break;
				case 1059:
					Resampler.execSetDbFlag(state, (byte) -6);
					break;
				case 1060:
					FrameDecoder.pushScriptValue(state, (short) 1028);
					break;
				case 1061:
					Drawable.runFrame(state, 1208317521);
					break;
				case 1062:
					NativeObjectFactory.runDrawSprite(state, (byte) -32);
					break;
				case 1063:
					z.ag(state, (byte) -33);
					break;
				case 1064:
					ObjectCache.pushStaticField(state, 317203403);
					break;
				case 1065:
					Settings.pushFrame(state, -2016659333);
					break;
				case 1066:
					Model.pushModelInfo(state, (byte) 88);
					break;
				case 1067:
					GameContext2.openInterfaceAt(state, 77415568);
					break;
				case 1068:
					RenderSurface.popFrame(state, (byte) 0);
					break;
				case 1069:
					OverlayText.pushObjectField(state, (byte) 15);
					break;
				case 1070:
					ObjectHolder.dispatchScript(state, (byte) 29);
					break;
				case 1071:
					ModelCache2.dispatchOp(state, 450383065);
					break;
				case 1072:
					ClientUpdater.applyCursorBoolean(state, (byte) 4);
					break;
				case 1073:
					ScriptExecutor.applyTargetOp(state, -1120274530);
					break;
				case 1074:
					qk.akd(state, 980242997);
					break;
				case 1075:
					ParticleEmitter.pushClientState(state, -1904590565);
					break;
				case 1076:
					acz.agn(state, 319342495);
					break;
				// Case 1077 is missing between 1076 and 1078, so that product throws through the
				// default branch.
				case 1078:
					TaskStatus.parseBooleanArg(state, 2039267774);
					break;
				case 1079:
					Descriptor.sendMessageOp(state, 1126116192);
					break;
				case 1080:
					hh.al(state, -1656382642);
					break;
				case 1081:
					GeometryUtil.executeOp(state, 499135371);
					break;
				case 1082:
					e.ail(state, -1573535902);
					break;
				case 1083:
					RenderDevice2.popObjectToLocal(state, 1285159252);
					break;
				case 1084:
					MinimapRenderer.executeScriptOp(state, 2057857144);
					break;
				case 1085:
					SocketSource.executeEquals(state, 1268138389);
					break;
				case 1086:
					Priority2.applyHitSound(state, 260449265);
					break;
				case 1087:
					nu.je(state, (byte) 111);
					break;
				case 1088:
					uw.anx(state, (byte) -44);
					break;
				case 1089:
					RemoteSource.pushArrayLength(state, (byte) -64);
					break;
				case 1090:
					ItemFlags.executeComponentOp(state, (byte) 24);
					break;
				case 1091:
					WeakIdentityCache.dispatch(state, -597251557);
					break;
				case 1092:
					IndexedSlot.playSequence(state, -2069016046);
					break;
				case 1093:
					ct.ais(state, 44787601);
					break;
				case 1094:
					ViewportScaler.sortStackRange(state, (byte) 0);
					break;
				case 1095:
					qx.arv(state, 1744712300);
					break;
				case 1096:
					MiscUtil.pushMaxFlag(state, 303816588);
					break;
				case 1097:
					w.app(state, -1193519238);
					break;
				case 1098:
					ScriptObject.runScript(state, 422143864);
					break;
				case 1099:
					EventRecorder.pushSettingCheck(state, -1431048222);
					break;
				case 1100:
					aip.lo(state, 318705079);
					break;
				case 1101:
					CacheEntry2.setStateFromStack(state, 533612019);
					break;
				case 1102:
					Runtime.setFlag(state, 1815965565);
					break;
				case 1103:
					FrameDecoder.pushSceneSetting(state, -1538242713);
					break;
				case 1104:
					EffectManager.pushZero(state, 1165585374);
					break;
				case 1105:
					VarStore.execPopInt(state, (byte) 0);
					break;
				case 1106:
					db.hm(state, 1056251368);
					break;
				case 1107:
					ItemList.pushTransformedValue(state, (byte) 5);
					break;
				case 1108:
					FontSet.popStackSlot(state, (byte) -2);
					break;
				case 1109:
					ItemModelSet.popInt(state, -268323188);
					break;
				case 1110:
					ExperienceTable.clientLevelOp(state, 477295062);
					break;
				case 1111:
					IntFormatter.dispatchScript(state, 704789209);
					break;
				case 1112:
					CacheKey2.resetAnimation(state, -1406063641);
					break;
				case 1113:
					CacheEntry2.runScriptOp(state, (byte) -128);
					break;
				case 1114:
					Type.invertStackTop(state, 51290136);
					break;
				case 1115:
					MapSquareDefinition.sendStringPacket(state, -606817907);
					break;
				case 1116:
					ObjectRegion.pushFlagStatus(state, -424921011);
					break;
				case 1117:
					RenderTarget.callTextOp(state, (byte) -103);
					break;
				case 1118:
					z.qv(state, -2067107092);
					break;
				case 1119:
					TextRenderer.pushEntryName(state, 479225217);
					break;
				case 1120:
					kf.ws(state, -1207711885);
					break;
				case 1121:
					ArchiveCache.pushViewportSize(state, -2119260469);
					break;
				case 1122:
					SceneObjectCache.processTransfer(state, 778247499);
					break;
				case 1123:
					dj.ky(state, -1903131053);
					break;
				case 1124:
					ScriptOps4.applyActiveVar(state, (byte) 21);
					break;
				case 1125:
					FileStore.runStringCompare(state, -1925508564);
					break;
				case 1126:
					DefinitionCache2.pushCameraPosition(state, -944126989);
					break;
				case 1127:
					OpType.pushIsLoaded(state, -677350706);
					break;
				case 1128:
					ByteStreamReader.pushTrue(state, -738922179);
					break;
				case 1129:
					PixelFetcher.handleEvent(state, 1095161981);
					break;
				case 1130:
					TypedEntry.pushBooleanResult(state, -215878715);
					break;
				case 1131:
					WidgetFactory.invokeStringCommand(state, -349882041);
					break;
				case 1132:
					Base64Decoder.pushMenuSelection(state, -1916541672);
					break;
				case 1133:
					ShapeSweep.pushLookupResult(state, -1577738813);
					break;
				default:
					// Any product without a case throws here: negatives, values above 1133, and
					// the gaps at 282, 503, 923, 957 and 1077. The catch below then wraps the
					// exception, so an unknown opcode surfaces as a wrapped error under this
					// method's label instead of being skipped.
					throw new RuntimeException();
			}
		} catch (RuntimeException exception) {
			// The label joins to "kr.e()". Checked exceptions from handlers never reach this
			// catch.
			throw ErrorWrapper.wrapError(exception, "kr.e(" + ')');
		}
	}
	
	/**
	 * Chooses one of the two TileCursor queues on state according to state.secondary and passes
	 * that cursor's current and level fields, together with state, to
	 * MinimapState.setPendingCommand. Nothing is popped from or pushed to the stacks.
	 */
	static final void ic(ScriptState state, int check) {
		try {
			TileCursor source;
			// On the secondary path, a check of exactly 1786330357 throws IllegalStateException
			// before any cursor is read; the primary path does not test check.
			if (state.secondary) {
				if (check == 1786330357) {
					throw new IllegalStateException();
				}
				
				source = state.secondaryQueue;
			} else {
				source = state.primaryQueue;
			}
			
			// If the chosen queue field is null, this field access throws NullPointerException,
			// and the catch wraps it with this method's label.
			MinimapState.setPendingCommand(source.current, source.level, state, -639434454);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "kr.ic(" + ')');
		}
	}
	
	/**
	 * Builds one LOADER_UPDATE_1 packet that describes state.loader and queues it on the active
	 * connection; the script stacks are neither read nor changed.
	 */
	static final void aee(ScriptState state, int check) {
		try {
			// The connection is fetched once and kept in a local because it plays two roles: its
			// cipher seeds the packet, and the finished packet is handed back to it. Both roles
			// must use the same object.
			SessionManager connection = DisplayManager.getActiveTarget(-910543966);
			// The packet is built from kk.d and the connection's cipher, so it is tied to the
			// connection hm.fa returned.
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.LOADER_UPDATE_1, connection.cipher, 2091680757);
			// This leading 0 byte is written before the start offset is recorded, so the length
			// written later does not count it.
			packet.layout.writeByte(0, -439303699);
			// The raw offset is multiplied by -1227117707 here and again when the end is measured,
			// so start and end are in the same units and their difference is a plain byte count.
			int start = packet.layout.offset * -1227117707;
			// This 1 byte is the first byte inside the counted region.
			packet.layout.writeByte(1, -1957805504);
			// The loader id is stored scaled, so it is multiplied by -1074361905 before writeShort
			// receives it.
			packet.layout.writeShort(-1074361905 * state.loader.id, -1843651680);
			// Appends the definition's encoding of state.loader.data after the id. How much it
			// writes depends on that data, which is why the length can be computed only after this
			// call returns.
			state.loader.definition.applyValues(packet.layout, state.loader.data, -836343034);
			// Writes the size of the data appended after the recorded start position.
			packet.layout.writeLength(packet.layout.offset * -1227117707 - start, -1188375767);
			// Runs after writeLength, so the length field is already complete when the connection
			// receives the packet.
			connection.preparePacket(packet, 703843985);
		} catch (RuntimeException exception) {
			// The label joins to "kr.aee()".
			throw ErrorWrapper.wrapError(exception, "kr.aee(" + ')');
		}
	}
	
	/**
	 * Pops two ints from state.intStack, loads a model using the first, takes the definition the
	 * second selects within that model, and pushes that definition's id in the scaled form the
	 * stack stores.
	 */
	static final void aea(ScriptState state, int check) {
		try {
			// 998270742 is 2 × 499135371, the step that a single push adds, so this one
			// subtraction drops the size by two values at once.
			state.intStackSize -= 998270742;
			// After the drop, the first operand sits at the new top index and the second directly
			// above it, so the first operand is the one pushed earlier.
			int first = state.intStack[state.intStackSize * 1861835811];
			int second = state.intStack[1861835811 * state.intStackSize + 1];
			// If loadModel or getDefinition returns null, this line throws NullPointerException
			// before anything is pushed. The stack then stays two values shorter, and the catch
			// wraps the error.
			int result = ConsoleCommands.handler.loadModel(first, 1372004949).getDefinition(second, (short) 4794).id;
			// Raising the size by one step and writing at that index minus one stores the result
			// in the slot the first operand came from, so the stack ends one value shorter than
			// before. The id is multiplied by 137107985 before it is stored.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = result * 137107985;
		} catch (RuntimeException exception) {
			// The label joins to "kr.aea()".
			throw ErrorWrapper.wrapError(exception, "kr.aea(" + ')');
		}
	}
	
	/**
	 * Resolves the fj linked to component. A set ac is looked up directly; otherwise, when
	 * source.d is false, the link is found through the client.openInterfaces group list. The result is null
	 * when source.d is true or no node matches.
	 */
	public static final ComponentState findObjectById(ClientFlags source, ComponentState component, int check) {
		try {
			// parentId is compared only after multiplying by 953152811. A product of -1 means no
			// direct link; any other product goes to source.getComponent exactly as computed.
			if (-1 != 953152811 * component.parentId) {
				return source.getComponent(953152811 * component.parentId, 1203317012);
			} else if (!source.readOnly) {
				// The unsigned shift keeps only the top 16 bits of the scaled packed id, so the
				// group is 0 to 65535 even when the product is negative; for example, a product of
				// 0x00050003 gives group 5.
				int groupId = -1460120143 * component.packedId >>> 16;
				// A new NodeIterator is created on every call, so each scan begins at firstNodeAt
				// and shares no position with other iterations over client.openInterfaces.
				NodeIterator iterator = new NodeIterator(client.openInterfaces);
				
				RenderTask node;
				for (node = (RenderTask) iterator.firstNodeAt(1524912556); node != null; node = (RenderTask) iterator.next()) {
					// A check at or below -481447927 throws on the first node visited. When
					// client.openInterfaces is empty, the loop body never runs, so even such a
					// check ends in a null return.
					if (check <= -481447927) {
						throw new IllegalStateException();
					}
					
					// The first node in client.openInterfaces iteration order whose scaled y equals the group
					// id wins, so duplicate ids resolve to the earliest one.
					if (node.scaledX * 294889953 == groupId) {
						// node.key is a long multiplied by -7079834572201697215, and the int cast
						// keeps only the low 32 bits of that product before getConfigEntry
						// receives it.
						return ConfigStateLogin.getConfigEntry((int) (-7079834572201697215L * node.key), 686184169);
					}
				}
				
				// Reached when the scan finds no matching node, which includes an empty list.
				return null;
			} else {
				return null;
			}
		} catch (RuntimeException exception) {
			// The label text is "kr.ka()", which does not match this method's name, so wrapped
			// errors from here carry that label rather than findObjectById.
			throw ErrorWrapper.wrapError(exception, "kr.ka(" + ')');
		}
	}
	
	/**
	 * Replaces the top int on state.intStack with the category of the ItemDefinition that the
	 * popped value identifies.
	 */
	static final void adr(ScriptState state, int check) {
		try {
			// Pops one value: the size drops by one step before indexing, so the slot read is the
			// former top.
			int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
			// If getSpriteEntry returns null, the next line throws NullPointerException after the
			// size has already dropped, so the stack is left one value shorter and the catch wraps
			// the error.
			ItemDefinition entry = VariantType.definitions.getSpriteEntry(id, (byte) -31);
			// Raising the size one step and writing at index minus one reuses the slot just
			// popped, so the stack height is unchanged; the category is multiplied by -2117781047
			// before it is stored.
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = entry.category * -2117781047;
		} catch (RuntimeException exception) {
			// The label joins to "kr.adr()".
			throw ErrorWrapper.wrapError(exception, "kr.adr(" + ')');
		}
	}
	
	/**
	 * Pops four ints and stores them as two bound pairs on client: client.uu with client.ut_2, and
	 * client.ue with client.us_2. Each first value is raised to at least 1. Each second value of
	 * zero or less becomes 32767, and a positive second value below its first is raised to match
	 * the first.
	 */
	static final void apq(ScriptState state, int check) {
		try {
			// 1996541484 is 4 × 499135371, so all four operands are consumed at once. They are
			// read at offsets 0 to 3 from the new top index, the earliest pushed at offset 0, and
			// nothing is pushed back.
			state.intStackSize -= 1996541484;
			// The short cast keeps only the low 16 bits, so 40000 becomes -25536, and the test
			// below then replaces it with 1.
			client.uu = (short) state.intStack[state.intStackSize * 1861835811];
			if (client.uu <= 0) {
				client.uu = 1;
			}
			
			client.ut_2 = (short) state.intStack[state.intStackSize * 1861835811 + 1];
			if (client.ut_2 <= 0) {
				// With check at -888351425 or higher, a second value of zero or less makes the
				// method return here. client.ut_2 keeps the raw value, and client.ue and
				// client.us_2 keep their old contents, even though all four operands have already
				// been popped.
				if (check >= -888351425) {
					return;
				}
				
				// 32767 is Short.MAX_VALUE, the largest value the short field can hold, standing
				// in for an unset upper value.
				client.ut_2 = 32767;
			} else if (client.ut_2 < client.uu) {
				// Same early exit as above, here leaving the smaller raw value in client.ut_2 and
				// skipping the second pair entirely.
				if (check >= -888351425) {
					return;
				}
				
				client.ut_2 = client.uu;
			}
			
			// The third operand is clamped like the first, so zero or a negative value becomes 1.
			client.ue = (short) state.intStack[1861835811 * state.intStackSize + 2];
			if (client.ue <= 0) {
				client.ue = 1;
			}
			
			client.us_2 = (short) state.intStack[1861835811 * state.intStackSize + 3];
			// Unlike the second value, a fourth value of zero or less becomes 32767 without
			// consulting check.
			if (client.us_2 <= 0) {
				client.us_2 = 32767;
			} else if (client.us_2 < client.ue) {
				// The only check-dependent exit for the fourth value: with a high check, a value
				// below client.ue is left as read.
				if (check >= -888351425) {
					return;
				}
				
				// Example with a low check: inputs 0, 0, 10, 5 give client.uu = 1, client.ut_2 =
				// 32767, client.ue = 10 and client.us_2 = 10.
				client.us_2 = client.ue;
			}
		} catch (RuntimeException exception) {
			// The label joins to "kr.apq()".
			throw ErrorWrapper.wrapError(exception, "kr.apq(" + ')');
		}
	}
}
