/*
 * Decodes a component list from a PacketBuffer. The layout is a one-byte count, then for each
 * component a type byte that indexes OrthoRenderer.getAllValues(), followed by a body that
 * readComponent hands to the reader matching that renderer. The four read methods share this
 * layout. They differ in the j argument they pass, in the u check of readComponents, and in
 * whether failures are wrapped, and each replaces the components field outright.
 * readComponentByType repeats the dispatch without argument checks. The static methods work on
 * other shared state: clampCameraState bounds camera fields in Flags, CameraOffset and
 * RegionLoader, resetTiles resets opacity across a tile grid, and executeScriptOp runs one script
 * operation.
 */
package unnamed;

import java.io.FileOutputStream;

/**
 * An ordered list of components, each decoded by the reader chosen for its renderer type.
 */
public class ComponentSet
{
	/**
	 * Stays null until a read method assigns it. A slot is null where readComponent met a renderer
	 * it has no reader for.
	 */
	public CategorySource[] components;

	void readComponents(PacketBuffer packetBuffer, short u) {
		// The array is stored in the field before any component is read. A failure part way
		// therefore leaves the earlier slots filled and the rest null. Every RuntimeException
		// here, whether from the u check, a bad type byte or a reader, leaves the method wrapped
		// by ErrorWrapper.
		try {
			// The count is one unsigned byte, so 0 to 255 components. A count of zero leaves the
			// array empty.
			this.components =
					new CategorySource[packetBuffer.readUnsignedByte((byte) 100)];
			OrthoRenderer[] valueRenderers =
					OrthoRenderer.getAllValues();

			for (int i = 0; i < this.components.length; ++i) {
				// Callers must pass u above 569 whenever at least one component is read.
				if(u <= 569)
				{
					throw new IllegalStateException();
				}
				
				// The type byte indexes the array from getRendererTypes. A byte at or past its
				// length throws, and the exception is wrapped below.
				OrthoRenderer renderer = valueRenderers[packetBuffer
					.readUnsignedByte((byte) 103)];

				// 401461218 is above -1702593769, so the j checks in readComponent never throw for
				// this caller.
				this.components[i] = readComponent(packetBuffer, renderer,
						401461218);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "zp.m(" + ')');
		}
	}

    /**
     * Same layout as readComponents, but with no u check and no try block. A bad type byte or a
     * failing reader therefore throws its exception unwrapped. Its j of 2112940076 passes
     * readComponent's checks.
     */
    void readComponentsLegacy(PacketBuffer packetBuffer)
	{
        this.components = new CategorySource[packetBuffer.readUnsignedByte((byte)8)];
        OrthoRenderer[] valueRenderers = OrthoRenderer.getAllValues();
        for(int i = 0; i < this.components.length; ++i)
		{
            OrthoRenderer renderer = valueRenderers[packetBuffer.readUnsignedByte((byte)40)];
            this.components[i] = readComponent(packetBuffer, renderer, 2112940076);
        }
    }
	
    /**
     * Picks the reader by comparing renderer identity. An unmatched renderer returns null and
     * reads nothing. The next component would then start at the bytes meant for this one.
     */
    CategorySource readComponent(PacketBuffer packetBuffer, OrthoRenderer renderer, int j)
	{
		try
		{
			// Renderers are compared by identity in a fixed order, and the first match returns, so
			// at most one reader runs per component.
			if(OrthoRenderer.MODE_ONE == renderer)
			{
				return WidgetFactory.readSnapshot(packetBuffer, (byte)-101);
			}
			if(OrthoRenderer.TIME_FORMATTER == renderer)
			{
				return HitTester.decodeTransformed(packetBuffer, 512319418);
			}
			if(OrthoRenderer.WIDGET_ENTRY == renderer)
			{
				return
						Animator.decodeSpotDefinition(packetBuffer, -491086429);
			}
			// The j check runs before the reader is called. When it throws, none of this
			// component's bytes have been consumed yet.
			if(OrthoRenderer.MODE_THREE == renderer)
			{
				// For these renderer types j must be above -1702593769.
				if(j <= -1702593769)
				{
					throw new IllegalStateException();
				}
				return
						AppletHolder3.buildTileInfo(packetBuffer, 1632470526);
			}
			if(renderer == OrthoRenderer.MODE_SIX)
			{
				if(j <= -1702593769)
				{
					throw new IllegalStateException();
				}
				return
						BitUtils.decodeKeyedEntry(packetBuffer, -2014247134);
			}
			if(OrthoRenderer.MODE_NINE == renderer)
			{
				if(j <= -1702593769)
				{
					throw new IllegalStateException();
				}
				return
						ConditionCheck2.readSprite(packetBuffer, 103229112);
			}
			if(OrthoRenderer.MODE_FOUR == renderer)
			{
				return
						ExtendedAttributeSet.decodeExtended(packetBuffer);
			}
			if(OrthoRenderer.ANIM_SPEC == renderer)
			{
				return
						SkillTable.readPacketEntry(packetBuffer, (byte)80);
			}
			if(OrthoRenderer.MODE_SEVEN == renderer)
			{
				if(j <= -1702593769)
				{
					throw new IllegalStateException();
				}
				return
						Registry2.readLengthPrefixed(packetBuffer, 1200222155);
			}
			if(renderer == OrthoRenderer.MODE_TEN)
			{
				if(j <= -1702593769)
				{
					throw new IllegalStateException();
				}
				return
						PingService.readAndCopyDefinition(packetBuffer, 1703793593);
			}
			if(OrthoRenderer.CONFIG_ENTRY == renderer)
			{
				if(j <= -1702593769)
				{
					throw new IllegalStateException();
				}
				return
						NamedEntry.readSpawnEntry(packetBuffer, (byte)1);
			}
			return null;
		}
		catch (RuntimeException runtimeexception) {
			// The tag is constant, so a wrapped error from any branch carries the same text.
			throw ErrorWrapper.wrapError(runtimeexception, "zp.b(" + ')');
		}
	}

    /**
     * Like readComponentsLegacy, errors propagate unwrapped. Its j of -1489328330 is above
     * -1702593769, so the j checks pass.
     */
    void readComponentsAlt(PacketBuffer packetBuffer) {
        this.components = new CategorySource[packetBuffer.readUnsignedByte((byte)69)];
        OrthoRenderer[] dataTypes = OrthoRenderer.getAllValues();
        for (int i = 0; i < this.components.length; ++i) {
            OrthoRenderer dataType = dataTypes[packetBuffer.readUnsignedByte((byte)7)];
            this.components[i] = this.readComponent(packetBuffer,dataType, -1489328330);
        }
    }

	/**
	 * Leaves components null until one of the read methods assigns it.
	 */
	ComponentSet()
	{}

    /**
     * Its j of 1158898584 also passes the j checks, and errors propagate unwrapped.
     */
    void readComponentsPlain(PacketBuffer packetBuffer) {
        this.components = new CategorySource[packetBuffer.readUnsignedByte((byte)30)];
        OrthoRenderer[] dataTypes = OrthoRenderer.getAllValues();
        for (int i = 0; i < this.components.length; ++i) {
            OrthoRenderer dataType = dataTypes[packetBuffer.readUnsignedByte((byte)46)];
            this.components[i] = this.readComponent(packetBuffer,dataType, 1158898584);
        }
    }

    /**
     * The same dispatch as readComponent, without the j checks.
     */
    CategorySource readComponentByType(PacketBuffer packetBuffer, OrthoRenderer orthoRenderer) {
        // There is no try block here, so a reader's exception reaches the caller unwrapped. Some
        // readers receive different second arguments than in readComponent.
        if (OrthoRenderer.MODE_ONE == orthoRenderer) {
            return WidgetFactory.readSnapshot(packetBuffer, (byte)-16);
        }
        if (OrthoRenderer.TIME_FORMATTER == orthoRenderer) {
            return HitTester.decodeTransformed(packetBuffer, 1623299733);
        }
        if (OrthoRenderer.WIDGET_ENTRY == orthoRenderer) {
            return Animator.decodeSpotDefinition(packetBuffer,-491086429);
        }
        if (OrthoRenderer.MODE_THREE == orthoRenderer) {
            return AppletHolder3.buildTileInfo(packetBuffer, 1640752754);
        }
        if (orthoRenderer == OrthoRenderer.MODE_SIX) {
            return BitUtils.decodeKeyedEntry(packetBuffer,-2014247134);
        }
        if (OrthoRenderer.MODE_NINE == orthoRenderer) {
            return ConditionCheck2.readSprite(packetBuffer,103229112);
        }
        if (OrthoRenderer.MODE_FOUR == orthoRenderer) {
            return ExtendedAttributeSet.decodeExtended(packetBuffer);
        }
        if (OrthoRenderer.ANIM_SPEC == orthoRenderer) {
            return SkillTable.readPacketEntry(packetBuffer,(byte)112);
        }
        if (OrthoRenderer.MODE_SEVEN == orthoRenderer) {
            return Registry2.readLengthPrefixed(packetBuffer, 1078717569);
        }
        if (orthoRenderer == OrthoRenderer.MODE_TEN) {
            return PingService.readAndCopyDefinition(packetBuffer, 2022315759);
        }
        if (OrthoRenderer.CONFIG_ENTRY == orthoRenderer) {
            return NamedEntry.readSpawnEntry(packetBuffer,(byte)1);
        }
        return null;
    }

    /**
     * Keeps cursorPos within 0 to mapWidth and loadCount within 0 to mapHeight, both compared
     * through their multipliers. Whenever one is clamped, the camera target fields are reset.
     */
    static void clampCameraState(byte b) {
        try {
            // For example, when the decoded cursorPos is -5, it becomes 0 and both camera targets
            // are reset. When b equals 1, this branch throws instead, and the wrapper rethrows it.
            if (-1306320807 * Flags.cursorPos < 0) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                Flags.cursorPos = 0;
                RegionLoader.targetCameraX = -777867603;
                RegionLoader.targetCameraY = -3303459;
            }
            // This runs on the value the lower check may have just set, so both bounds are applied
            // in one call.
            if (-1306320807 * Flags.cursorPos > RegionLoader.mapWidth) {
                Flags.cursorPos = 833234921 * RegionLoader.mapWidth;
                RegionLoader.targetCameraX = -777867603;
                RegionLoader.targetCameraY = -3303459;
            }
            // centerY is bounded the same way against mapHeight, with the stored value again
            // multiplied before each comparison.
            if (-1322860315 * CameraOffset.centerY < 0) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                CameraOffset.centerY = 0;
                RegionLoader.targetCameraX = -777867603;
                RegionLoader.targetCameraY = -3303459;
            }
            // Unlike the lower-bound branches, b equal to 1 returns here. That leaves centerY
            // above mapHeight and the camera targets untouched.
            if (-1322860315 * CameraOffset.centerY > RegionLoader.mapHeight) {
                if (b == 1) {
                    return;
                }
                CameraOffset.centerY = RegionLoader.mapHeight * 644283629;
                RegionLoader.targetCameraX = -777867603;
                RegionLoader.targetCameraY = -3303459;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "zp.dz(" + ')');
        }
    }

    /**
     * Calls setOpacity on every Drawable2 held by a tile, including attachments along the owner
     * chain. Null tiles are skipped. n must equal 1933570051 for any tile row to be processed.
     */
    static void resetTiles(CacheEntry2[][][] tiles, int n) {
        // The n check sits inside the row loop, so a grid with no planes, or only empty planes,
        // returns without ever checking n. A null plane or row throws NullPointerException, which
        // is wrapped.
        try {
            for (int l = 0; l < tiles.length; ++l) {
                CacheEntry2[][] array = tiles[l];
                for (int m = 0; m < array.length; ++m) {
                    if (n != 1933570051) {
                        throw new IllegalStateException();
                    }
                    for (int n2 = 0; n2 < tiles[l][m].length; ++n2) {
                        final CacheEntry2 tile = tiles[l][m][n2];
                        if (tile != null) {
                            // The five slot fields are checked one by one, each with its own
                            // setOpacity argument. A slot holding anything other than a Drawable2
                            // is left alone.
                            if (tile.secondaryRef instanceof Drawable2) {
                                ((Drawable2)tile.secondaryRef).setOpacity(1733764247);
                            }
                            if (tile.tertiaryRef instanceof Drawable2) {
                                ((Drawable2)tile.tertiaryRef).setOpacity(2049593101);
                            }
                            if (tile.tag instanceof Drawable2) {
                                ((Drawable2)tile.tag).setOpacity(985479165);
                            }
                            if (tile.primaryRef instanceof Drawable2) {
                                ((Drawable2)tile.primaryRef).setOpacity(-34446331);
                            }
                            if (tile.sideRef instanceof Drawable2) {
                                ((Drawable2)tile.sideRef).setOpacity(-1164484574);
                            }
                            // Follows next links from owner until null, resetting each attachment
                            // that is a Drawable2.
                            for (PoolableNode node = tile.owner; node != null; node = node.next) {
                                if (node.attachment instanceof Drawable2) {
                                    ((Drawable2)node.attachment).setOpacity(969548113);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "zp.b(" + ')');
        }
    }

    static final void executeScriptOp(ScriptState state, int dummy) {
        try {
            // Pops one int off the script stack.
            final int packed = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            // The upper 16 bits select the script block, so packed 0x00030005 gives block 3. The
            // shift is arithmetic, so a negative packed value gives a negative index and the array
            // access throws.
            final int blockIndex = packed >> 16;
            // The ComponentState is looked up from the whole packed value, and the script block
            // from its upper 16 bits. Both are passed with the state to
            // UiManager.execCompareString.
            final ComponentState frame = ConfigStateLogin.getConfigEntry(packed, 1596304889);
            final ClientFlags text = ScriptHandler.scriptBlocks[blockIndex];
            UiManager.execCompareString(frame, text, state, -450955286);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "zp.fe(" + ')');
        }
    }
	
}
