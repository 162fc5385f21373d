/*
 * Wraps a native function that takes a pointer, two ints and two pointers and returns an int, for
 * calls both ways. allocate binds a Function into an upcall stub owned by an arena. invoke passes
 * a function pointer plus the five arguments to a downcall handle.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETVIDEOINFONVPROC {

	PFNGLXGETVIDEOINFONVPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, int screen, int VideoDevice, MemorySegment pulCounterOutputPbuffer, MemorySegment pulCounterOutputVideo);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXGETVIDEOINFONVPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXGETVIDEOINFONVPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	/**
	 * Created without an address, so the handle takes the target function pointer as its first
	 * argument, which is why invoke passes funcPtr first.
	 */
	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, int screen, int VideoDevice, MemorySegment pulCounterOutputPbuffer, MemorySegment pulCounterOutputVideo) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, screen, VideoDevice, pulCounterOutputPbuffer, pulCounterOutputVideo);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
