/*
 * Bridges a native void function of one int argument, named stream. invoke calls it through a
 * given pointer, and allocate lets native code call a Java Function instead. Both use DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLIENTACTIVEVERTEXSTREAMATIPROC {

	public interface Function {
		void apply(int stream);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * funcPtr is the address that is called. Its value is not checked here, so a pointer whose
	 * signature differs from DESC breaks the native call itself.
	 */
	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int stream) {
		try {
			DOWN_MH.invokeExact(funcPtr, stream);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLIENTACTIVEVERTEXSTREAMATIPROC() {
		// Should not be called directly
	}

}
