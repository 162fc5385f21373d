/*
 * Wraps a native void function of eight arguments, three pointers, two ints and three longs, for
 * calls in both directions. allocate gives native code a pointer to a Java Function, and invoke
 * calls a native function pointer with those arguments.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXNAMEDCOPYBUFFERSUBDATANVPROC {

	PFNGLXNAMEDCOPYBUFFERSUBDATANVPROC() {
		// Should not be called directly
	}

	public interface Function {
		void apply(MemorySegment dpy, MemorySegment readCtx, MemorySegment writeCtx, int readBuffer, int writeBuffer, long readOffset, long writeOffset, long size);
	}

	/**
	 * Eight argument layouts and no result; the order here is the order invoke passes and apply
	 * receives.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_POINTER, obvator_h.C_POINTER, obvator_h.C_POINTER, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG, obvator_h.C_LONG, obvator_h.C_LONG);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXNAMEDCOPYBUFFERSUBDATANVPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXNAMEDCOPYBUFFERSUBDATANVPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr, MemorySegment dpy, MemorySegment readCtx, MemorySegment writeCtx, int readBuffer, int writeBuffer, long readOffset,
			long writeOffset, long size) {
		try {
			// For example, invoke(fp, dpy, r, w, 1, 2, 0L, 64L, 128L) calls fp with exactly the
			// eight values after it, and nothing is returned.
			DOWN$MH.invokeExact(funcPtr, dpy, readCtx, writeCtx, readBuffer, writeBuffer, readOffset, writeOffset, size);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
