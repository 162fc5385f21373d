/*
 * Two-way binding for a native function of a pointer, two longs and a pointer that returns an int:
 * a Java Function becomes a native pointer through allocate, and a native pointer is called
 * through invoke.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXMAKECURRENTREADSGIPROC {

	PFNGLXMAKECURRENTREADSGIPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, long draw, long read, MemorySegment ctx);
	}

	/**
	 * The first layout is the return value; the remaining four give the argument order that
	 * Function.apply and invoke both follow.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_LONG, obvator_h.C_LONG, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXMAKECURRENTREADSGIPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXMAKECURRENTREADSGIPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, long draw, long read, MemorySegment ctx) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, draw, read, ctx);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
