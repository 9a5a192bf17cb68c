/*
 * Stores three names fixed at construction and offers static script and interface helpers.
 * refreshLinkedEntities removes a task's interface and then, through recursive calls, closes each
 * open entry whose key links it to that interface. The two stack helpers push a current value or
 * dispatch on a component popped by id.
 */
package unnamed;

public class ScriptBridge
{
	final String typeName;
	final String valueName;
	final String keyName;
	public static SharedContext sharedRegistry;
	static int currentPlane;

	ScriptBridge(String entry1, String entry2, String entry3)
	{
		try
		{
			this.keyName = entry1;
			this.valueName = entry2;
			this.typeName = entry3;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "ho.<init>(" + ')');
		}
	}

	public static final void refreshLinkedEntities(RenderTask task, boolean input, boolean internal, byte length)
	{
		try
		{
			// Both ids are read from the task before it is unlinked, because later steps and the
			// child search need them.
			int interfaceId = 294889953 * task.scaledX;
			int id = (int) (-7079834572201697215L * task.key);
			task.unlink(1148377617);
			if (input)
			{
				AnimSpec.clearFlag(interfaceId, -38399925);
			}

			ColorKey.removeEntriesById(interfaceId, (byte) -88);
			ComponentState component = ConfigStateLogin.getConfigEntry(id, 1674618823);
			if (component != null)
			{
				if (length == 1)
				{
					return;
				}

				WidgetUpdater.markVisible(component, (short) 128);
			}

			GameState.refresh(-1476755820);
			// The root interface location is refreshed only for non-internal calls, and only when
			// a root id other than -1 is set.
			if (!internal)
			{
				if (length == 1)
				{
					throw new IllegalStateException();
				}

				if (-1 != client.rootInterfaceId * -1365515457)
				{
					if (length == 1)
					{
						throw new IllegalStateException();
					}

					SlotDefinition.refreshLocation(client.rootInterfaceId * -1365515457, 1, (byte) -2);
				}
			}

			NodeIterator entityNode = new NodeIterator(client.openInterfaces);

			for (RenderTask child = (RenderTask) entityNode.firstNodeAt(1524912556); null != child; child = (RenderTask) entityNode.next())
			{
				if (length == 1)
				{
					return;
				}

				// When a child has no next node, the walk restarts from the first node, since the
				// recursive calls below can unlink entries; an empty list ends the method.
				if (!child.hasNextNode((byte) -49))
				{
					if (length == 1)
					{
						throw new IllegalStateException();
					}

					child = (RenderTask) entityNode.firstNodeAt(1524912556);
					if (child == null)
					{
						return;
					}
				}

				if (child.scaledY * 296458093 == 3)
				{
					if (length == 1)
					{
						throw new IllegalStateException();
					}

					// Children whose scaled scaledY is 3 are linked by the upper 16 bits of their
					// key, so a key value of 0x00050003 gives parent 5.
					int parentId = (int) (-7079834572201697215L * child.key) >>> 16;
					if (interfaceId == parentId)
					{
						// Nested calls pass -4, so the length == 1 exits never fire there, and
						// they pass input true, so each child's flag is cleared.
						refreshLinkedEntities(child, true, internal, (byte) -4);
					}
				}
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "ho.lw(" + ')');
		}
	}

	static final void pushPlayerFlag(ScriptState intHeap, byte guard)
	{
		try
		{
			// The push raises the size first and then writes the new top slot, at size - 1.
			intHeap.intStack[(intHeap.intStackSize += 499135371) * 1861835811 - 1] = Key.current(-865526090).getValue(1489225975);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "ho.alg(" + ')');
		}
	}

	static final void pushMessage(ScriptState intHeap, int guard)
	{
		try
		{
			int componentId = intHeap.intStack[(intHeap.intStackSize -= 499135371) * 1861835811];
			OpCode.opDispatchRange(ConfigStateLogin.getConfigEntry(componentId, 433847960), intHeap, 682694419);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, "ho.jy(" + ')');
		}
	}
}
