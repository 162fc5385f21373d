/*
 * Wraps a native function that takes a pointer, two longs and a pointer and returns an int. invoke
 * performs the call on a given function pointer, and allocate creates a native entry point that
 * forwards to a Java Function.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXMAKECONTEXTCURRENTPROC {

	PFNGLXMAKECONTEXTCURRENTPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, long draw, long read, MemorySegment ctx);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_LONG, obvator_h.C_LONG, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXMAKECONTEXTCURRENTPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXMAKECONTEXTCURRENTPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	/**
	 * Made once at class initialization and shared by every invoke call, which supplies the target
	 * address each time.
	 */
	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, long draw, long read, MemorySegment ctx) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, draw, read, ctx);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
