package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Same shape as the GLuint variant; only the pointee of params differs, which the descriptor does
 * not record.
 */
public class PFNGLGETSAMPLERPARAMETERIVPROC {

	PFNGLGETSAMPLERPARAMETERIVPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSAMPLERPARAMETERIVPROC)(GLuint sampler,GLenum pname,GLint *params)
	 * }
	 */
	public interface Function {

		void apply(int sampler, int pname, MemorySegment params);
	}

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
		// The shared handle is bound to fi, giving each stub its own receiver. Native code must
		// not call the returned pointer after arena closes.
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int sampler, int pname, MemorySegment params) {
		try {
			// invokeExact needs the static types to match exactly: (MemorySegment, int, int,
			// MemorySegment) with a void result.
			DOWN$MH.invokeExact(funcPtr, sampler, pname, params);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
