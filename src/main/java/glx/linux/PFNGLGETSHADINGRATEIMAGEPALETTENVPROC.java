package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHADINGRATEIMAGEPALETTENVPROC {

	PFNGLGETSHADINGRATEIMAGEPALETTENVPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHADINGRATEIMAGEPALETTENVPROC)(GLuint viewport,GLuint entry,GLenum *rate)
	 * }
	 */
	public interface Function {

		void apply(int viewport, int entry, MemorySegment rate);
	}

	/**
	 * viewport and entry are GLuint but travel as C_INT. rate points at a single GLenum, which is
	 * 4 bytes, and the descriptor does not check its size.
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
		// The stub's pointer is valid only while arena stays open.
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int viewport, int entry, MemorySegment rate) {
		try {
			DOWN$MH.invokeExact(funcPtr, viewport, entry, rate);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
