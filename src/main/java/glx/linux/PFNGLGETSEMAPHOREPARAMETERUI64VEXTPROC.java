package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSEMAPHOREPARAMETERUI64VEXTPROC {

	PFNGLGETSEMAPHOREPARAMETERUI64VEXTPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSEMAPHOREPARAMETERUI64VEXTPROC)(GLuint semaphore,GLenum pname,GLuint64 *params)
	 * }
	 */
	public interface Function {

		void apply(int semaphore, int pname, MemorySegment params);
	}

	/**
	 * The descriptor sees params only as C_POINTER, so nothing checks the pointee size. The
	 * segment must hold a 64-bit GLuint64, which is 8 bytes, not a 4-byte int.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int semaphore, int pname, MemorySegment params) {
		try {
			// Any Throwable from the downcall, checked or not, comes back as an AssertionError
			// with it as the cause.
			DOWN$MH.invokeExact(funcPtr, semaphore, pname, params);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
