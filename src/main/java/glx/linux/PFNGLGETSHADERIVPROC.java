package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHADERIVPROC {

	PFNGLGETSHADERIVPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHADERIVPROC)(GLuint shader,GLenum pname,GLint *params)
	 * }
	 */
	public interface Function {

		void apply(int shader, int pname, MemorySegment params);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	/**
	 * Built once when the class initializes and reused by every allocate call; only the bound
	 * receiver differs per stub.
	 */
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
	public static void invoke(MemorySegment funcPtr,int shader, int pname, MemorySegment params) {
		try {
			// invokeExact gives no conversions, so sampler-style unsigned values must already be
			// Java ints. Any failure surfaces below as an AssertionError wrapping the cause.
			DOWN$MH.invokeExact(funcPtr, shader, pname, params);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
