/*
 * Bridges a native void function taking three ints and a pointer, named value here. allocate wraps
 * a Java Function as a native pointer valid for its arena, and invoke calls a native pointer with
 * Java arguments. DESC fixes the shared signature.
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

public class PFNGLCLEARNAMEDFRAMEBUFFERFVPROC {

	public interface Function {
		void apply(int framebuffer, int buffer, int drawbuffer, MemorySegment value);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT, C_INT, C_INT, C_POINTER);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int framebuffer, int buffer, int drawbuffer, java.lang.foreign.MemorySegment value) {
		try {
			// value goes through as an address without any check here. The method passes it as
			// given and does not read how many elements lie behind it.
			DOWN_MH.invokeExact(funcPtr, framebuffer, buffer, drawbuffer, value);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARNAMEDFRAMEBUFFERFVPROC() {
		// Should not be called directly
	}

}
