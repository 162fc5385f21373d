/*
 * Bridges a native void function of three ints followed by one pointer. invoke performs the
 * downcall through a caller-supplied pointer, while allocate produces an upcall stub that forwards
 * native calls to a Java Function. DESC describes both directions.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.C_POINTER;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARNAMEDFRAMEBUFFERIVPROC {

	public interface Function {
		void apply(int framebuffer, int buffer, int drawbuffer, MemorySegment value);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT, C_INT, C_INT, C_POINTER);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	/**
	 * bindTo fixes fi as the receiver of apply, so the stub calls exactly that Function instance.
	 * Calling allocate twice yields two distinct stubs.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int framebuffer, int buffer, int drawbuffer, java.lang.foreign.MemorySegment value) {
		try {
			DOWN_MH.invokeExact(funcPtr, framebuffer, buffer, drawbuffer, value);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARNAMEDFRAMEBUFFERIVPROC() {
		// Should not be called directly
	}

}
