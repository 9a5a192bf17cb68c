/*
 * Holds a fixed set of OpCode constants, each keeping only an int id that the constructor computes
 * from its argument, plus the public FLOAT to ARRAY constants created after them. The static
 * methods work on shared client state rather than on an OpCode. Most of them take a ScriptState,
 * take values from or put values on its intStack by moving intStackSize, and pass the result to a
 * handler in another class. processEntityMovement instead walks client.projectiles once per call,
 * removing expired projectiles and steering, advancing and re-adding those that have started.
 * Every method but values() rethrows a RuntimeException through ErrorWrapper.wrapError with its
 * own fixed tag string.
 */
package unnamed;

public class OpCode {
    /**
     * Each OP_n field except OP_43 is a blank final assigned in the static block. OP_43 is
     * initialized at its declaration, which runs before that block, so it is created first. Only
     * OP_105, OP_18, OP_69, OP_3, OP_71, OP_115, OP_97 and OP_60 are public; the rest are visible
     * within the package only.
     */
    static final OpCode OP_120;
    public static final OpCode OP_105;
    public static final OpCode OP_18;
    public static final OpCode OP_69;
    public static final OpCode OP_3;
    public static final OpCode OP_71;
    public static final OpCode OP_115;
    public static final OpCode OP_97;
    static final OpCode OP_52;
    public static final OpCode OP_60;
    static final OpCode OP_92;
    /**
     * Set once by the constructor to the scaled argument, never to the raw number passed in.
     */
    public final int id;
    static final OpCode OP_103;
    static final OpCode OP_99;
    static final OpCode OP_102;
    static final OpCode OP_95;
    static final OpCode OP_116;
    static final OpCode OP_56;
    static final OpCode OP_88;
    static final OpCode OP_64;
    static final OpCode OP_42;
    static final OpCode OP_63;
    static final OpCode OP_1;
    static final OpCode OP_73;
    static final OpCode OP_38;
    static final OpCode OP_77;
    static final OpCode OP_16;
    static final OpCode OP_82;
    static final OpCode OP_7;
    static final OpCode OP_94;
    static final OpCode OP_86;
    static final OpCode OP_117;
    static final OpCode OP_101;
    static final OpCode OP_93;
    static final OpCode OP_30;
    static final OpCode OP_41;
    static final OpCode OP_110;
    static final OpCode OP_43 = new OpCode(43);
    static final OpCode OP_62;
    static final OpCode OP_75;
    static final OpCode OP_44;
    static final OpCode OP_13;
    static final OpCode OP_22;
    static final OpCode OP_36;
    static final OpCode OP_112;
    static final OpCode OP_32;
    static final OpCode OP_118;
    static final OpCode OP_104;
    static final OpCode OP_100;
    static final OpCode OP_29;
    static final OpCode OP_85;
    static final OpCode OP_70;
    static final OpCode OP_48;
    static final OpCode OP_65;
    static final OpCode OP_20;
    static final OpCode OP_11;
    static final OpCode OP_98;
    static final OpCode OP_89;
    static final OpCode OP_107;
    static final OpCode OP_28;
    static final OpCode OP_84;
    static final OpCode OP_87;
    static final OpCode OP_6;
    static final OpCode OP_17;
    static final OpCode OP_33;
    static final OpCode OP_54;
    static final OpCode OP_122;
    static final OpCode OP_23;
    static final OpCode OP_68;
    static final OpCode OP_5;
    static final OpCode OP_47;
    static final OpCode OP_61;
    static final OpCode OP_25;
    static final OpCode OP_119;
    static final OpCode OP_24;
    static final OpCode OP_57;
    static final OpCode OP_50;
    static final OpCode OP_51;
    static final OpCode OP_9;
    static final OpCode OP_78;
    static final OpCode OP_106;
    static final OpCode OP_123;
    static final OpCode OP_40;
    static final OpCode OP_21;
    static final OpCode OP_12;
    static final OpCode OP_90;
    static final OpCode OP_0;
    static final OpCode OP_27;
    static final OpCode OP_14;
    static final OpCode OP_113;
    static final OpCode OP_19;
    static final OpCode OP_31;
    static final OpCode OP_37;
    static final OpCode OP_49;
    static final OpCode OP_58;
    static final OpCode OP_34;
    static final OpCode OP_108;
    static final OpCode OP_26;
    static final OpCode OP_59;
    static final OpCode OP_55;
    static final OpCode OP_83;
    static final OpCode OP_79;
    static final OpCode OP_114;
    static final OpCode OP_46;
    static final OpCode OP_81;
    static final OpCode OP_66;
    static final OpCode OP_121;
    static final OpCode OP_15;
    static final OpCode OP_96;
    static final OpCode OP_8;
    static final OpCode OP_45;
    static final OpCode OP_4;
    static final OpCode OP_10;
    static final OpCode OP_53;
    static final OpCode OP_35;
    static final OpCode OP_72;
    static final OpCode OP_124;
    static final OpCode OP_67;
    static final OpCode OP_109;
    static final OpCode OP_74;
    static final OpCode OP_76;
    static final OpCode OP_80;
    static final OpCode OP_39;
    static final OpCode OP_91;
    static final OpCode OP_2;
    static final OpCode OP_111;

    static {
        // Assigns the blank finals one by one. After OP_43, values() lists the constants in
        // exactly this order, so it returns them in creation order.
        OP_30 = new OpCode(30);
        OP_115 = new OpCode(115);
        OP_45 = new OpCode(45);
        OP_5 = new OpCode(5);
        OP_58 = new OpCode(58);
        OP_24 = new OpCode(24);
        OP_74 = new OpCode(74);
        OP_55 = new OpCode(55);
        OP_96 = new OpCode(96);
        OP_6 = new OpCode(6);
        OP_111 = new OpCode(111);
        OP_48 = new OpCode(48);
        OP_34 = new OpCode(34);
        OP_2 = new OpCode(2);
        OP_21 = new OpCode(21);
        OP_98 = new OpCode(98);
        OP_14 = new OpCode(14);
        OP_84 = new OpCode(84);
        OP_1 = new OpCode(1);
        OP_101 = new OpCode(101);
        OP_66 = new OpCode(66);
        OP_12 = new OpCode(12);
        OP_11 = new OpCode(11);
        OP_71 = new OpCode(71);
        OP_97 = new OpCode(97);
        OP_18 = new OpCode(18);
        OP_69 = new OpCode(69);
        OP_26 = new OpCode(26);
        OP_51 = new OpCode(51);
        OP_25 = new OpCode(25);
        OP_61 = new OpCode(61);
        OP_50 = new OpCode(50);
        OP_110 = new OpCode(110);
        OP_83 = new OpCode(83);
        OP_41 = new OpCode(41);
        OP_8 = new OpCode(8);
        OP_39 = new OpCode(39);
        OP_4 = new OpCode(4);
        OP_10 = new OpCode(10);
        OP_78 = new OpCode(78);
        OP_60 = new OpCode(60);
        OP_37 = new OpCode(37);
        OP_105 = new OpCode(105);
        OP_9 = new OpCode(9);
        OP_53 = new OpCode(53);
        OP_117 = new OpCode(117);
        OP_19 = new OpCode(19);
        OP_81 = new OpCode(81);
        OP_44 = new OpCode(44);
        OP_22 = new OpCode(22);
        OP_29 = new OpCode(29);
        OP_13 = new OpCode(13);
        OP_16 = new OpCode(16);
        OP_118 = new OpCode(118);
        OP_57 = new OpCode(57);
        OP_116 = new OpCode(116);
        OP_15 = new OpCode(15);
        OP_31 = new OpCode(31);
        OP_85 = new OpCode(85);
        OP_94 = new OpCode(94);
        OP_38 = new OpCode(38);
        OP_46 = new OpCode(46);
        OP_112 = new OpCode(112);
        OP_119 = new OpCode(119);
        OP_28 = new OpCode(28);
        OP_70 = new OpCode(70);
        OP_82 = new OpCode(82);
        OP_87 = new OpCode(87);
        OP_7 = new OpCode(7);
        OP_3 = new OpCode(3);
        OP_79 = new OpCode(79);
        OP_86 = new OpCode(86);
        OP_122 = new OpCode(122);
        OP_40 = new OpCode(40);
        OP_42 = new OpCode(42);
        OP_49 = new OpCode(49);
        OP_93 = new OpCode(93);
        OP_0 = new OpCode(0);
        OP_108 = new OpCode(108);
        OP_20 = new OpCode(20);
        OP_103 = new OpCode(103);
        OP_123 = new OpCode(123);
        OP_73 = new OpCode(73);
        OP_75 = new OpCode(75);
        OP_27 = new OpCode(27);
        OP_113 = new OpCode(113);
        OP_92 = new OpCode(92);
        OP_95 = new OpCode(95);
        OP_99 = new OpCode(99);
        OP_33 = new OpCode(33);
        OP_100 = new OpCode(100);
        OP_47 = new OpCode(47);
        OP_121 = new OpCode(121);
        OP_54 = new OpCode(54);
        OP_77 = new OpCode(77);
        OP_114 = new OpCode(114);
        OP_107 = new OpCode(107);
        OP_106 = new OpCode(106);
        OP_91 = new OpCode(91);
        OP_124 = new OpCode(124);
        OP_23 = new OpCode(23);
        OP_104 = new OpCode(104);
        OP_59 = new OpCode(59);
        OP_109 = new OpCode(109);
        OP_67 = new OpCode(67);
        OP_89 = new OpCode(89);
        OP_64 = new OpCode(64);
        OP_17 = new OpCode(17);
        OP_35 = new OpCode(35);
        OP_36 = new OpCode(36);
        OP_90 = new OpCode(90);
        OP_56 = new OpCode(56);
        OP_102 = new OpCode(102);
        OP_88 = new OpCode(88);
        OP_32 = new OpCode(32);
        OP_63 = new OpCode(63);
        OP_62 = new OpCode(62);
        OP_65 = new OpCode(65);
        OP_76 = new OpCode(76);
        OP_80 = new OpCode(80);
        OP_68 = new OpCode(68);
        OP_72 = new OpCode(72);
        OP_120 = new OpCode(120);
        OP_52 = new OpCode(52);
    }

    /**
     * Builds a new array on every call, so a caller may change it without affecting other callers
     * or the constants. It holds only the OP_n constants, starting with OP_43; FLOAT through ARRAY
     * are not included.
     */
    static OpCode[] values() {
        return new OpCode[]{OP_43, OP_30, OP_115, OP_45, OP_5, OP_58, OP_24, OP_74, OP_55, OP_96, OP_6, OP_111, OP_48,
                OP_34, OP_2, OP_21, OP_98, OP_14, OP_84, OP_1, OP_101, OP_66, OP_12, OP_11, OP_71, OP_97, OP_18, OP_69,
                OP_26, OP_51, OP_25, OP_61, OP_50, OP_110, OP_83, OP_41, OP_8, OP_39, OP_4, OP_10, OP_78, OP_60, OP_37,
                OP_105, OP_9, OP_53, OP_117, OP_19, OP_81, OP_44, OP_22, OP_29, OP_13, OP_16, OP_118, OP_57, OP_116,
                OP_15, OP_31, OP_85, OP_94, OP_38, OP_46, OP_112, OP_119, OP_28, OP_70, OP_82, OP_87, OP_7, OP_3, OP_79,
                OP_86, OP_122, OP_40, OP_42, OP_49, OP_93, OP_0, OP_108, OP_20, OP_103, OP_123, OP_73, OP_75, OP_27,
                OP_113, OP_92, OP_95, OP_99, OP_33, OP_100, OP_47, OP_121, OP_54, OP_77, OP_114, OP_107, OP_106, OP_91,
                OP_124, OP_23, OP_104, OP_59, OP_109, OP_67, OP_89, OP_64, OP_17, OP_35, OP_36, OP_90, OP_56, OP_102,
                OP_88, OP_32, OP_63, OP_62, OP_65, OP_76, OP_80, OP_68, OP_72, OP_120, OP_52};
    }

    /**
     * id is the argument times a fixed int constant, wrapping on overflow. Code that needs the
     * OpCode for a given number should therefore use the matching constant rather than compare id
     * with that number.
     */
    OpCode(int i) {
        try {
            this.id = i * -1654829015;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.<init>(").append(')').toString());
        }
    }

    /**
     * Takes one int from intStack after lowering intStackSize and uses it twice. The whole value
     * selects an entry through ConfigStateLogin.getConfigEntry, and its upper 16 bits select the
     * ScriptHandler.scriptBlocks element; both go to ComponentScriptHandler.handle with the same
     * ScriptState.
     */
    static final void opLoadVar(ScriptState scriptContext, int i) {
        try {
            int i2 = scriptContext.intStack[(scriptContext.intStackSize -= 499135371) * 1861835811];
            // i2 >> 16 is an arithmetic shift: i2 = 0x00030005 selects scriptBlocks[3], while a
            // negative i2 gives a negative index whose exception is wrapped by the catch.
            ComponentScriptHandler.handle(ConfigStateLogin.getConfigEntry(i2, 835907810), ScriptHandler.scriptBlocks[i2 >> 16], scriptContext, -2141114035);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.fp(").append(')').toString());
        }
    }

    /**
     * Takes one int from intStack and sets state.flag to true only when the value is exactly 1; 0,
     * 2 or any other value clears it. WidgetUpdater.markVisible then runs on the same state every
     * time, whether or not the flag changed.
     */
    static final void setFlagFromStack(ComponentState state, ClientFlags scriptOptions, ScriptState scriptContext, byte interpolate) {
        try {
            int i = scriptContext.intStack[(scriptContext.intStackSize -= 499135371) * 1861835811];
            state.flag = i == 1;
            WidgetUpdater.markVisible(state, (short) 128);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.et(").append(')').toString());
        }
    }

    /**
     * Visits every node of client.projectiles in list order. A projectile whose scaled duration is
     * below client.cycle is unlinked and its model cleared, and one whose scaled start is not yet
     * reached is left untouched. Any other projectile is steered toward its target when it has
     * one, then advanced by client.elapsedCycles and added to the scene again.
     */
    static final void processEntityMovement(byte i) {
        try {
            for (RadixParser node = (RadixParser) client.projectiles.first(-943655812); null != node; node = (RadixParser) client.projectiles.next(413305401)) {
                Projectile projectile = node.projectile;
                if (client.cycle > projectile.durationTicks * 471046951) {
                    node.unlink(763963317);
                    projectile.clearModel(818509124);
                } else if (client.cycle >= (projectile.spotAnimId * -310213267)) {
                    // Each i <= 70 check ends the method at that point, by a return or by an
                    // IllegalStateException that the catch wraps, before any remaining projectiles
                    // are handled. With i above 70, none of these checks fires.
                    if (i <= 70) {
                        throw new IllegalStateException();
                    }
                    projectile.moveWithTarget(-2145705522);
                    // The scaled sourceIndex picks the target kind: positive for the lookups
                    // below, negative for a player, and zero for no target, in which case the
                    // projectile is only advanced.
                    if (projectile.sourceIndex * -450061177 > 0) {
                        if (i <= 70) {
                            return;
                        }
                        // In target mode 3, a positive index refers into ArchiveLoader.entries.
                        // Otherwise it is a key into client.npcTable. Both use index minus one.
                        if (-599691003 * client.mode == 3) {
                            RenderState entity = ArchiveLoader.entries[-450061177 * projectile.sourceIndex - 1].getState((byte) 1);
                            if (entity != null) {
                                if (i <= 70) {
                                    return;
                                }
                                Vector3 position = entity.getWorldTransform().transform;
                                // The target is followed only while its position lies inside the
                                // world, with x from 0 up to getSizeX() * 512 exclusive and z
                                // likewise with getSizeY(); a size of 104 allows x from 0 to
                                // 53247.
                                if ((int) position.x >= 0) {
                                    if (i <= 70) {
                                        throw new IllegalStateException();
                                    }
                                    if ((int) position.x < client.world.getSizeX(551574278) * 512 && (int) position.z >= 0) {
                                        if (i <= 70) {
                                            throw new IllegalStateException();
                                        }
                                        if ((int) position.z < client.world.getSizeY(-1338731973) * 512) {
                                            if (i <= 70) {
                                                throw new IllegalStateException();
                                            }
                                            // The third argument is getTileSettingAt at the
                                            // target's position with the entity's own layerIndex,
                                            // minus the projectile's scaled startCycle; the other
                                            // two branches pass projectile.layerFlags in that
                                            // position instead.
                                            projectile.moveTowards((int) position.x, (int) position.z,
                                                    EnumRegistry.getTileSettingAt((int) position.x, (int) position.z, entity.layerIndex, 804230267) - 1082015167 * projectile.startCycle,
                                                    client.cycle, 575306111);
                                        }
                                    }
                                }
                            }
                        } else {
                            // When no table entry is found, steering is skipped, but the
                            // projectile is still advanced below.
                            CacheEntry entry = (CacheEntry) client.npcTable.get(-450061177 * projectile.sourceIndex - 1);
                            if (null != entry) {
                                NpcEntity npc = (NpcEntity) entry.value;
                                Vector3 position = npc.getWorldTransform().transform;
                                if ((int) position.x >= 0) {
                                    if (i <= 70) {
                                        return;
                                    }
                                    if ((int) position.x < client.world.getSizeX(-505529486) * 512 && (int) position.z >= 0
                                            && (int) position.z < client.world.getSizeY(-1338731973) * 512) {
                                        projectile.moveTowards((int) position.x, (int) position.z,
                                                EnumRegistry.getTileSettingAt((int) position.x, (int) position.z, projectile.layerFlags, 1239837321) - projectile.startCycle * 1082015167,
                                                client.cycle, -1848787655);
                                    }
                                }
                            }
                        }
                    }
                    if (projectile.sourceIndex * -450061177 < 0) {
                        if (i <= 70) {
                            return;
                        }
                        // Negating the scaled value and subtracting one maps -1 to slot 0 and -5
                        // to slot 4.
                        int playerIndex = -(projectile.sourceIndex * -450061177) - 1;
                        Player2 player;
                        // The local player is not read from client.players. When the index matches
                        // the local player index, GameContext2.localPlayer is used instead.
                        if (playerIndex == client.localPlayerIndex * -399468741) {
                            player = GameContext2.localPlayer;
                        } else {
                            player = client.players[playerIndex];
                        }
                        // An empty slot skips steering for this call only.
                        if (null != player) {
                            Vector3 position = player.getWorldTransform().transform;
                            if ((int) position.x >= 0 && (int) position.x < client.world.getSizeX(1527148052) * 512 && (int) position.z >= 0) {
                                if (i <= 70) {
                                    throw new IllegalStateException();
                                }
                                if ((int) position.z < client.world.getSizeY(-1338731973) * 512) {
                                    if (i <= 70) {
                                        throw new IllegalStateException();
                                    }
                                    projectile.moveTowards((int) position.x, (int) position.z,
                                            EnumRegistry.getTileSettingAt((int) position.x, (int) position.z, projectile.layerFlags, 864691487) - projectile.startCycle * 1082015167,
                                            client.cycle, 1702304062);
                                }
                            }
                        }
                    }
                    // Runs for every started projectile, with or without a target, so it keeps
                    // moving even when its target cannot be found.
                    projectile.advance(1175779569 * client.elapsedCycles, 2021547506);
                    // A live, started projectile is added to the scene again on each call.
                    client.world.getScene(-1052578589).addLocationC(projectile, true, -1198305277);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.ip(").append(')').toString());
        }
    }

    /**
     * Same stack read and lookup as opLoadVar, but the config entry and the script block go to
     * OpcodeKind.opStoreIntoField.
     */
    static final void opDispatchA(ScriptState scriptContext, int i) {
        try {
            int i2 = scriptContext.intStack[(scriptContext.intStackSize -= 499135371) * 1861835811];
            OpcodeKind.opStoreIntoField(ConfigStateLogin.getConfigEntry(i2, 1208339695), ScriptHandler.scriptBlocks[i2 >> 16], scriptContext, 545254926);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.ia(").append(')').toString());
        }
    }

    /**
     * Puts one int on intStack: the length of the LayoutConfig.getDisplayModes array when
     * SceneLoader.enabled is set, and 0 otherwise. In both cases intStackSize is raised before the
     * write, and the value lands at the index derived from the raised size, minus 1.
     */
    static final void pushArrayLength(ScriptState scriptContext, int i) {
        try {
            SpriteEntry[] sprites;
            if (SceneLoader.enabled) {
                // When i is -160796523 or less, the method returns before pushing anything and
                // leaves intStackSize unchanged.
                if (i <= -160796523)
                    return;
                sprites = LayoutConfig.getDisplayModes(-1699684445);
                scriptContext.intStack[(scriptContext.intStackSize += 499135371) * 1861835811 - 1] = sprites.length;
            } else {
                scriptContext.intStack[(scriptContext.intStackSize += 499135371) * 1861835811 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.ahc(").append(')').toString());
        }
    }

    /**
     * Same stack read and lookup as opLoadVar, handed to FontSet.copyCachedValue.
     */
    static final void opDispatchB(ScriptState scriptContext, int i) {
        try {
            int i2 = scriptContext.intStack[(scriptContext.intStackSize -= 499135371) * 1861835811];
            FontSet.copyCachedValue(ConfigStateLogin.getConfigEntry(i2, 2066576437), ScriptHandler.scriptBlocks[i2 >> 16], scriptContext, (byte) -27);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.hi(").append(')').toString());
        }
    }

    /**
     * Takes two ints from intStack. The first, minus 1, is an index that must be 0 to 9, and the
     * second is the value passed with it to ParamTableLoader.updateStateFlags for state.
     */
    static final void opDispatchRange(ComponentState state, ScriptState scriptContext, int i) {
        try {
            // Lowered once by a larger fixed step than the single-value handlers use; the two
            // values are then read at the derived index and the one after it.
            scriptContext.intStackSize -= 998270742;
            // Subtracting 1 maps stack values 1 to 10 onto indices 0 to 9: a value of 1 gives 0
            // and is accepted, while 11 gives 10 and is rejected.
            int i2 = scriptContext.intStack[1861835811 * scriptContext.intStackSize] - 1;
            int i3 = scriptContext.intStack[1861835811 * scriptContext.intStackSize + 1];
            if (i2 >= 0) {
                // With i at -1146613848 or below, a valid index returns here without calling
                // updateStateFlags.
                if (i <= -1146613848)
                    return;
                if (i2 <= 9) {
                    ParamTableLoader.updateStateFlags(state, i2, i3, scriptContext, 990549870);
                    return;
                }
            }
            // Reached for any index below 0 or above 9; the catch just below rethrows this bare
            // exception through ErrorWrapper.wrapError with this method's tag.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("fe.jr(").append(')').toString());
        }
    }

    /*
     * Shader variable types named by the programs (ShaderProgram, GlProgram and BaseLabel test a
     * parameter's type against them). They are among the OP_n instances, but the code never says
     * which, so each takes an id apart from the 125 OP_n ids (0 to 124): 125 to 132, in order.
     */
    public static OpCode FLOAT = new OpCode(125);
    /**
     * Like FLOAT, SCALAR through ARRAY are not final, are built after the static block and are
     * left out of values().
     */
    public static OpCode SCALAR = new OpCode(126);
    public static OpCode FLOAT2 = new OpCode(127);
    public static OpCode FLOAT3 = new OpCode(128);
    public static OpCode FLOAT4 = new OpCode(129);
    public static OpCode MATRIX4X2 = new OpCode(130);
    public static OpCode MATRIX4X4 = new OpCode(131);
    public static OpCode ARRAY = new OpCode(132);
}
